/*
 * Defines a fixed table of integer identifiers: plain int constants, many of which share a value,
 * and final int arrays whose contents the static initializer builds once. Nothing is computed or
 * looked up here. Other code reads the fields directly. The int constants are compile-time
 * constants, so the compiler copies their values into each class that reads them. The arrays are
 * shared objects that are read at run time, and the JVM fills them in during class initialisation,
 * before the first read of any array field completes. No method exists, so no order of calls is
 * needed beyond that initialisation.
 */
package app.ids;

/**
 * Final, so the class cannot be subclassed. It declares no constructor, so the compiler supplies a
 * public no-argument one, but an instance would hold no state because every field is static.
 */
public final class ResourceIds2 {
    /**
     * Constants are listed by name rather than by value, so neighbouring lines rarely hold
     * neighbouring numbers: A0 is 22, A3 is 0 and A6 is 60. Names that share a trailing digit form
     * runs. For example, A0 through P0 rise one by one from 22 to 37, then Q0 is 39 and S0 is 41.
     */
    public static final int A0 = 22;
    /**
     * Each of these int fields is a compile-time constant, so the compiler copies its value into
     * every class that reads it. Changing a number here has no effect on those classes until they
     * are compiled again. Reading such a constant from elsewhere does not trigger this class's
     * static initializer.
     */
    public static final int A3 = 0;
    public static final int A4 = 2;
    public static final int A5 = 8;
    public static final int A6 = 60;
    /**
     * B holds 0, the same value as A3, B2, C1 and many others. Constants from different runs can
     * compare equal, so a value alone cannot tell which name produced it.
     */
    public static final int B = 0;
    public static final int B0 = 23;
    public static final int B2 = 0;
    public static final int B3 = 1;
    public static final int B4 = 3;
    public static final int B5 = 9;
    public static final int B6 = 61;
    public static final int C = 1;
    public static final int C0 = 24;
    public static final int C1 = 0;
    public static final int C2 = 1;
    public static final int C3 = 2;
    public static final int C4 = 4;
    public static final int C5 = 10;
    /**
     * C6 is 64 although B6 is 61. The upper-case trailing-6 run therefore steps from 61 straight
     * to 64 and then continues one by one up to L6 at 73.
     */
    public static final int C6 = 64;
    public static final int D = 2;
    public static final int D0 = 25;
    public static final int D1 = 1;
    public static final int D2 = 2;
    public static final int D4 = 5;
    public static final int D5 = 11;
    public static final int D6 = 65;
    public static final int E = 3;
    public static final int E0 = 26;
    public static final int E1 = 2;
    public static final int E2 = 3;
    public static final int E4 = 6;
    public static final int E5 = 12;
    public static final int E6 = 66;
    public static final int F = 4;
    public static final int F0 = 27;
    public static final int F3 = 0;
    public static final int F5 = 13;
    public static final int F6 = 67;
    public static final int G = 5;
    public static final int G0 = 28;
    public static final int G2 = 1;
    public static final int G3 = 1;
    public static final int G5 = 14;
    public static final int G6 = 68;
    public static final int H = 6;
    public static final int H0 = 29;
    public static final int H2 = 2;
    public static final int H3 = 2;
    public static final int H5 = 15;
    public static final int H6 = 69;
    public static final int I = 7;
    public static final int I0 = 30;
    public static final int I2 = 3;
    public static final int I3 = 3;
    public static final int I4 = 0;
    public static final int I5 = 16;
    public static final int I6 = 70;
    public static final int J = 8;
    public static final int J0 = 31;
    public static final int J2 = 4;
    public static final int J3 = 4;
    public static final int J4 = 1;
    public static final int J5 = 17;
    public static final int J6 = 71;
    public static final int K = 9;
    public static final int K0 = 32;
    public static final int K2 = 5;
    public static final int K4 = 2;
    public static final int K5 = 18;
    public static final int K6 = 72;
    public static final int L = 10;
    public static final int L0 = 33;
    public static final int L2 = 7;
    public static final int L4 = 3;
    public static final int L5 = 19;
    public static final int L6 = 73;
    public static final int M = 11;
    public static final int M0 = 34;
    public static final int M2 = 8;
    public static final int M4 = 4;
    public static final int M5 = 20;
    public static final int N = 12;
    public static final int N0 = 35;
    public static final int N2 = 9;
    public static final int N4 = 5;
    public static final int N5 = 21;
    /**
     * The trailing-6 names restart here: N6, O6 and P6 hold 0, 1 and 2. Meanwhile a6 through z6
     * run from 34 to 59, and A6 carries on from 60.
     */
    public static final int N6 = 0;
    public static final int O = 13;
    public static final int O0 = 36;
    public static final int O2 = 10;
    public static final int O4 = 6;
    public static final int O5 = 22;
    public static final int O6 = 1;
    public static final int P = 14;
    public static final int P0 = 37;
    public static final int P4 = 7;
    public static final int P5 = 23;
    public static final int P6 = 2;
    public static final int Q = 15;
    public static final int Q0 = 39;
    public static final int Q2 = 0;
    public static final int Q4 = 8;
    public static final int Q5 = 24;
    public static final int R = 16;
    public static final int R0 = 40;
    public static final int R2 = 1;
    public static final int R4 = 9;
    public static final int R5 = 25;
    public static final int S = 17;
    public static final int S0 = 41;
    public static final int S2 = 2;
    public static final int S5 = 26;
    public static final int T = 18;
    public static final int T2 = 3;
    public static final int T5 = 27;
    public static final int U = 19;
    public static final int U2 = 4;
    public static final int U5 = 28;
    public static final int V = 20;
    public static final int V2 = 5;
    public static final int V5 = 29;
    public static final int W = 21;
    public static final int W0 = 0;
    public static final int W2 = 6;
    public static final int W5 = 30;
    /**
     * X is 23 while W is 21, so the single-letter run from B at 0 to X cannot be rebuilt from
     * letter order. Code has to use the names as written rather than doing arithmetic on letters.
     */
    public static final int X = 23;
    public static final int X0 = 1;
    public static final int X2 = 7;
    public static final int X5 = 31;
    public static final int Y1 = 0;
    public static final int Y2 = 8;
    public static final int Y5 = 32;
    public static final int Z0 = 0;
    public static final int Z1 = 1;
    public static final int Z2 = 9;
    public static final int Z5 = 33;
    /**
     * a1 equals Z1, both 1, even though Y1 just above starts that run at 0. Adjacent names
     * therefore do not guarantee distinct values.
     */
    public static final int a1 = 1;
    public static final int a2 = 2;
    public static final int a6 = 34;
    public static final int b1 = 2;
    public static final int b2 = 3;
    public static final int b6 = 35;
    public static final int c0 = 0;
    public static final int c2 = 4;
    public static final int c3 = 0;
    /**
     * c5 through m5 count 0 to 10, then n5 is 12 and o5 is 14. A separate run, s5 through z5,
     * holds 0 to 7 and continues in A5 through Z5 from 8 to 33. Equal numbers thus recur under
     * different names, for instance c5 and s5 are both 0.
     */
    public static final int c5 = 0;
    public static final int c6 = 36;
    public static final int d2 = 5;
    public static final int d3 = 1;
    /**
     * d4, h4 and k4 each hold 0 on their own. o4 begins yet another run that rises by one up to x4
     * at 9, while I4 through R4 repeat 0 to 9 under upper-case names.
     */
    public static final int d4 = 0;
    public static final int d5 = 1;
    public static final int d6 = 37;
    public static final int e1 = 0;
    public static final int e2 = 6;
    public static final int e3 = 2;
    public static final int e5 = 2;
    public static final int e6 = 38;
    public static final int f0 = 0;
    public static final int f1 = 1;
    public static final int f3 = 3;
    public static final int f5 = 3;
    public static final int f6 = 39;
    public static final int g0 = 1;
    public static final int g2 = 0;
    public static final int g3 = 4;
    public static final int g5 = 4;
    public static final int g6 = 40;
    /**
     * h0 is 3 right after g0 at 1. From here the run rises one by one through i0 at 4 up to z0 at
     * 21, which leaves it one short of A0 at 22.
     */
    public static final int h0 = 3;
    public static final int h2 = 1;
    /**
     * h3 is 6 while g3 is 4. The run c3 through l3, covering 0 to 10, therefore skips 5 once and
     * is otherwise consecutive.
     */
    public static final int h3 = 6;
    public static final int h4 = 0;
    public static final int h5 = 5;
    public static final int h6 = 41;
    public static final int i0 = 4;
    public static final int i2 = 2;
    public static final int i3 = 7;
    public static final int i5 = 6;
    public static final int i6 = 42;
    public static final int j0 = 5;
    public static final int j2 = 3;
    public static final int j3 = 8;
    public static final int j5 = 7;
    public static final int j6 = 43;
    public static final int k0 = 6;
    public static final int k2 = 4;
    public static final int k3 = 9;
    public static final int k4 = 0;
    public static final int k5 = 8;
    public static final int k6 = 44;
    public static final int l0 = 7;
    public static final int l2 = 5;
    public static final int l3 = 10;
    public static final int l5 = 9;
    public static final int l6 = 45;
    public static final int m0 = 8;
    public static final int m2 = 6;
    public static final int m5 = 10;
    public static final int m6 = 46;
    /**
     * n, o and p hold 0, 1 and 2, while the other single lower-case letters a to m and q to z name
     * int arrays declared below. A bare letter can therefore refer to either kind of field.
     */
    public static final int n = 0;
    public static final int n0 = 9;
    public static final int n2 = 7;
    public static final int n5 = 12;
    public static final int n6 = 47;
    public static final int o = 1;
    public static final int o0 = 10;
    public static final int o2 = 8;
    public static final int o4 = 0;
    public static final int o5 = 14;
    public static final int o6 = 48;
    public static final int p = 2;
    public static final int p0 = 11;
    public static final int p2 = 9;
    public static final int p3 = 0;
    public static final int p4 = 1;
    public static final int p6 = 49;
    public static final int q0 = 12;
    public static final int q2 = 10;
    public static final int q3 = 1;
    public static final int q4 = 2;
    public static final int q5 = 0;
    public static final int q6 = 50;
    public static final int r0 = 13;
    public static final int r2 = 11;
    public static final int r4 = 3;
    public static final int r6 = 51;
    public static final int s0 = 14;
    public static final int s2 = 12;
    public static final int s3 = 0;
    public static final int s4 = 4;
    public static final int s5 = 0;
    public static final int s6 = 52;
    public static final int t0 = 15;
    public static final int t1 = 0;
    public static final int t2 = 13;
    public static final int t3 = 1;
    public static final int t4 = 5;
    public static final int t5 = 1;
    public static final int t6 = 53;
    public static final int u0 = 16;
    public static final int u1 = 1;
    public static final int u2 = 14;
    public static final int u4 = 6;
    public static final int u5 = 2;
    public static final int u6 = 54;
    public static final int v0 = 17;
    public static final int v2 = 15;
    public static final int v4 = 7;
    public static final int v5 = 3;
    public static final int v6 = 55;
    public static final int w0 = 18;
    public static final int w2 = 16;
    public static final int w3 = 0;
    public static final int w4 = 8;
    public static final int w5 = 4;
    public static final int w6 = 56;
    public static final int x0 = 19;
    public static final int x1 = 0;
    /**
     * x2 is 19 right after w2 at 16, so the run g2 through z2, spanning 0 to 21, does not step by
     * one throughout. Each value must be read as written rather than inferred from its place in
     * the alphabet.
     */
    public static final int x2 = 19;
    public static final int x3 = 1;
    public static final int x4 = 9;
    public static final int x5 = 5;
    public static final int x6 = 57;
    public static final int y0 = 20;
    public static final int y2 = 20;
    public static final int y3 = 2;
    public static final int y5 = 6;
    public static final int y6 = 58;
    public static final int z0 = 21;
    public static final int z2 = 21;
    public static final int z5 = 7;
    public static final int z6 = 59;

    /**
     * These array fields are final references only. The reference cannot be replaced, but any code
     * can overwrite an element. Because each array is one shared object, such a write would be
     * seen by every reader in the same class loader. Unlike the int constants, the arrays are read
     * at run time, so edits to their contents reach callers without recompiling them.
     */
    public static final int[] a;
    public static final int[] b;
    public static final int[] c;
    public static final int[] d;
    public static final int[] e;
    public static final int[] f;
    public static final int[] g;
    public static final int[] h;
    public static final int[] i;
    public static final int[] j;
    public static final int[] k;
    public static final int[] l;
    public static final int[] m;
    public static final int[] q;
    public static final int[] r;
    public static final int[] s;
    public static final int[] t;
    public static final int[] u;
    public static final int[] v;
    public static final int[] w;
    public static final int[] x;
    public static final int[] y;
    public static final int[] z;
    public static final int[] A;
    public static final int[] Y;
    public static final int[] Z;
    public static final int[] a0;
    public static final int[] b0;
    public static final int[] d0;
    public static final int[] e0;
    public static final int[] T0;
    public static final int[] U0;
    public static final int[] V0;
    public static final int[] Y0;
    public static final int[] c1;
    public static final int[] d1;
    public static final int[] g1;
    public static final int[] h1;
    public static final int[] i1;
    public static final int[] j1;
    public static final int[] k1;
    public static final int[] l1;
    public static final int[] m1;
    public static final int[] n1;
    public static final int[] o1;
    public static final int[] p1;
    public static final int[] q1;
    public static final int[] r1;
    public static final int[] s1;
    public static final int[] v1;
    public static final int[] w1;
    public static final int[] y1;
    public static final int[] z1;
    public static final int[] A1;
    public static final int[] B1;
    public static final int[] F1;
    public static final int[] G1;
    public static final int[] H1;
    public static final int[] I1;
    public static final int[] J1;
    public static final int[] K1;
    public static final int[] L1;
    public static final int[] M1;
    public static final int[] N1;
    public static final int[] O1;
    public static final int[] P1;
    public static final int[] Q1;
    public static final int[] R1;
    public static final int[] S1;
    public static final int[] T1;
    public static final int[] U1;
    public static final int[] V1;
    public static final int[] W1;
    public static final int[] X1;
    public static final int[] f2;
    public static final int[] A2;
    public static final int[] F2;
    public static final int[] P2;
    public static final int[] a3;
    public static final int[] b3;
    public static final int[] m3;
    public static final int[] n3;
    public static final int[] o3;
    public static final int[] r3;
    public static final int[] u3;
    public static final int[] v3;
    public static final int[] z3;
    public static final int[] D3;
    public static final int[] E3;
    public static final int[] K3;
    public static final int[] L3;
    public static final int[] M3;
    public static final int[] N3;
    public static final int[] O3;
    public static final int[] P3;
    public static final int[] Q3;
    public static final int[] R3;
    public static final int[] S3;
    public static final int[] T3;
    public static final int[] U3;
    public static final int[] V3;
    public static final int[] W3;
    public static final int[] X3;
    public static final int[] Y3;
    public static final int[] Z3;
    public static final int[] a4;
    public static final int[] b4;
    public static final int[] c4;
    public static final int[] e4;
    public static final int[] f4;
    public static final int[] g4;
    public static final int[] i4;
    public static final int[] j4;
    public static final int[] l4;
    public static final int[] m4;
    public static final int[] n4;
    public static final int[] y4;
    public static final int[] z4;
    public static final int[] F4;
    public static final int[] G4;
    public static final int[] H4;
    public static final int[] S4;
    public static final int[] T4;
    public static final int[] U4;
    public static final int[] V4;
    public static final int[] W4;
    public static final int[] X4;
    public static final int[] Y4;
    public static final int[] Z4;
    public static final int[] a5;
    public static final int[] b5;
    public static final int[] p5;
    public static final int[] r5;
    public static final int[] M6;
    public static final int[] Q6;
    public static final int[] R6;
    public static final int[] S6;
    public static final int[] T6;
    public static final int[] U6;
    public static final int[] V6;
    public static final int[] W6;
    public static final int[] X6;
    public static final int[] Y6;

    static {
        // The static initializer runs once, during class initialisation, and assigns the arrays in
        // source order, each to a freshly created object. Array a holds 29 values in ascending
        // order, from 2130968655 to 2130969858. Values as large as 2130969932, seen further down,
        // still fit below the int limit of 2147483647, so no literal here overflows.
        a = new int[]{2130968655, 2130968662, 2130968663, 2130968917, 2130968918, 2130968919, 2130968920, 2130968921,
                2130968922, 2130968965, 2130968988, 2130968989, 2130969021, 2130969144, 2130969152, 2130969158,
                2130969159, 2130969163, 2130969182, 2130969204, 2130969330, 2130969489, 2130969546, 2130969555,
                2130969556, 2130969705, 2130969709, 2130969844, 2130969858};
        // b and c hold one value each. Element 0 is the only valid index, and any higher index
        // throws ArrayIndexOutOfBoundsException.
        b = new int[]{16842931};
        c = new int[]{16843071};
        // d has length 0, so a loop over it runs no iterations, and reading d[0] throws
        // ArrayIndexOutOfBoundsException. q, assigned a few lines below, is a second and separate
        // empty array.
        d = new int[0];
        // e repeats 2130968655 and 2130968662, which are the first two values of a, together with
        // 2130969144, 2130969709 and 2130969858, which a also holds. It adds 2130968818, which a
        // does not contain.
        e = new int[]{2130968655, 2130968662, 2130968818, 2130969144, 2130969709, 2130969858};
        f = new int[]{2130969050, 2130969188};
        g = new int[]{16842994, 2130968731, 2130968734, 2130969319, 2130969320, 2130969484, 2130969643, 2130969651};
        // h holds exactly the same six values, in the same order, as U4 further down, yet they are
        // two distinct arrays. Writing an element of h leaves U4 untouched, so a change meant for
        // both has to be made in both places.
        h = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        // i ends with 16843161, which is also the first value of j and the sole element of V4.
        // Each occurrence sits in its own array.
        i = new int[]{16842960, 16843161};
        j = new int[]{16843161, 16843849, 16843850, 16843851};
        // k lists its values in ascending order: the three smaller ones, 16842964 to 16844096,
        // come first, followed by six values starting at 2130969021.
        k = new int[]{16842964, 16843919, 16844096, 2130969021, 2130969051, 2130969308, 2130969309, 2130969310, 2130969695};
        l = new int[]{2130969686, 2130969687, 2130969691, 2130969692};
        m = new int[]{2130969304, 2130969305, 2130969306};
        q = new int[0];
        r = new int[]{16843033, 2130969674, 2130969841, 2130969842};
        s = new int[]{16843074, 2130969835, 2130969836, 2130969837};
        t = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // u begins with 16842804, the same first value as t, e0, z3, l4, m4, M6 and R6. It holds
        // 22 values in all, written across three lines purely for layout.
        u = new int[]{16842804, 2130968648, 2130968649, 2130968650, 2130968651, 2130968652, 2130969001, 2130969002,
                2130969003, 2130969004, 2130969006, 2130969007, 2130969008, 2130969009, 2130969025, 2130969085,
                2130969121, 2130969130, 2130969232, 2130969312, 2130969753, 2130969808};
        // v holds more than a hundred ascending values on a single line. Inserting a value
        // anywhere shifts the position of every later element, so any index that points into v
        // past that spot would change as well.
        v = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968617, 2130968623, 2130968624, 2130968625, 2130968626, 2130968646, 2130968704, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968736, 2130968737, 2130968764, 2130968775, 2130968831, 2130968832, 2130968833, 2130968835, 2130968836, 2130968837, 2130968838, 2130968863, 2130968865, 2130968887, 2130968932, 2130968985, 2130968986, 2130968987, 2130968991, 2130968996, 2130969014, 2130969015, 2130969018, 2130969019, 2130969020, 2130969158, 2130969176, 2130969315, 2130969316, 2130969317, 2130969318, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969517, 2130969518, 2130969519, 2130969545, 2130969547, 2130969563, 2130969565, 2130969566, 2130969567, 2130969594, 2130969597, 2130969598, 2130969599, 2130969661, 2130969662, 2130969717, 2130969776, 2130969778, 2130969779, 2130969780, 2130969782, 2130969783, 2130969784, 2130969785, 2130969796, 2130969797, 2130969861, 2130969862, 2130969864, 2130969865, 2130969902, 2130969916, 2130969917, 2130969918, 2130969919, 2130969920, 2130969921, 2130969922, 2130969923, 2130969924, 2130969925};
        w = new int[]{2130968644, 2130968656, 2130968666, 2130968667, 2130968668, 2130968669, 2130968670, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130969160, 2130969161, 2130969231, 2130969408, 2130969412, 2130969496, 2130969498, 2130969900, 2130969901};
        x = new int[]{16843065, 2130969149, 2130969183, 2130969428, 2130969636, 2130969638, 2130969873, 2130969876, 2130969881};
        y = new int[]{2130968622, 2130968664, 2130969021, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969153, 2130969423, 2130969488, 2130969509, 2130969511, 2130969512, 2130969577};
        z = new int[]{16843072, 2130968907, 2130969198, 2130969603, 2130969611};
        // A opens with 16843039, 16843040 and 16843840 and then continues with 2130968664 and
        // 2130968689. That is exactly how z4 further down begins, although the two arrays go on
        // differently.
        A = new int[]{16843039, 16843040, 16843840, 2130968664, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968695, 2130968696, 2130968697, 2130968698, 2130969137, 2130969355, 2130969356, 2130969357, 2130969509, 2130969511, 2130969512, 2130969516, 2130969603, 2130969611, 2130969635};
        Y = new int[]{2130968627};
        Z = new int[]{2130969562, 2130969634};
        // a0 starts with 16843071, the sole value of c, followed by 16843072. Its remaining eleven
        // values all lie between 2130968740 and 2130968929 in ascending order.
        a0 = new int[]{16843071, 16843072, 2130968740, 2130968741, 2130968742, 2130968744, 2130968745, 2130968746, 2130968923, 2130968924, 2130968926, 2130968927, 2130968929};
        b0 = new int[]{2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758};
        d0 = new int[]{16843016, 2130968761, 2130968762, 2130968763};
        // The line breaks inside this initializer are layout only. e0 is one array of 42 values in
        // ascending order, from 16842804 up to 2130969813.
        e0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968767, 2130968768,
                2130968772, 2130968773, 2130968776, 2130968777, 2130968778, 2130968780, 2130968781, 2130968782,
                2130968783, 2130968784, 2130968785, 2130968786, 2130968791, 2130968792, 2130968793, 2130968795,
                2130968811, 2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130969037,
                2130969150, 2130969164, 2130969168, 2130969580, 2130969603, 2130969611, 2130969640, 2130969798,
                2130969813};
        T0 = new int[]{2130968766, 2130968787, 2130968788, 2130968789, 2130969600, 2130969652, 2130969653};
        U0 = new int[]{2130969184, 2130969186, 2130969187};
        V0 = new int[]{2130968807, 2130968810};
        Y0 = new int[]{2130968808, 2130969386, 2130969601};
        c1 = new int[]{2130968822, 2130968823, 2130968824, 2130968930, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969068, 2130969132, 2130969411, 2130969588, 2130969590, 2130969696, 2130969844, 2130969846, 2130969847, 2130969854, 2130969857, 2130969860};
        d1 = new int[]{2130969242, 2130969243};
        g1 = new int[]{16843173, 16843551, 16844359, 2130968628, 2130969227};
        h1 = new int[]{16843015, 2130968728, 2130968738, 2130968739};
        // i1, j1, l1 and Q1 each contain a long ascending block beginning at 2130969244, but the
        // blocks are not identical. For example, l1 lacks 2130969262 and Q1 lacks 2130969278, so
        // none of these arrays can stand in for another.
        i1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
                16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968632, 2130968635,
                2130968684, 2130968685, 2130968686, 2130968760, 2130968912, 2130968913, 2130969000, 2130969101,
                2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109,
                2130969110, 2130969111, 2130969112, 2130969113, 2130969115, 2130969116, 2130969117, 2130969118,
                2130969119, 2130969140, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249,
                2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257,
                2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265,
                2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273,
                2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281,
                2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289,
                2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298,
                2130969299, 2130969302, 2130969307, 2130969478, 2130969479, 2130969525, 2130969532, 2130969538,
                2130969557, 2130969558, 2130969559, 2130969884, 2130969886, 2130969888, 2130969907};
        // j1 includes 2130969303 between 2130969302 and 2130969307, a value that i1 above does not
        // hold. The surrounding values otherwise follow the same pattern.
        j1 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
                16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
                16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968684, 2130968685, 2130968686,
                2130968760, 2130968799, 2130968800, 2130968801, 2130968802, 2130968803, 2130968909, 2130968912,
                2130968913, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107,
                2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969115, 2130969116,
                2130969117, 2130969118, 2130969119, 2130969140, 2130969236, 2130969244, 2130969245, 2130969246,
                2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254,
                2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262,
                2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270,
                2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278,
                2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286,
                2130969287, 2130969288, 2130969289, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295,
                2130969296, 2130969297, 2130969298, 2130969299, 2130969302, 2130969303, 2130969307};
        k1 = new int[]{2130968915, 2130969537};
        // l1 holds 16843189 and 16843190, which i1 lacks, and it ends with 2130969886 and
        // 2130969888 rather than the three values that close i1.
        l1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
                16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
                2130968632, 2130968635, 2130968684, 2130968685, 2130968686, 2130968760, 2130968908, 2130968912,
                2130968913, 2130968983, 2130969000, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105,
                2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113,
                2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969140, 2130969244, 2130969245,
                2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253,
                2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261,
                2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270,
                2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278,
                2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969286, 2130969287,
                2130969288, 2130969289, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296,
                2130969297, 2130969298, 2130969299, 2130969302, 2130969307, 2130969478, 2130969479, 2130969525,
                2130969532, 2130969538, 2130969559, 2130969886, 2130969888};
        m1 = new int[]{2130969226, 2130969694};
        n1 = new int[]{16842931, 2130969239, 2130969240, 2130969241, 2130969290, 2130969300, 2130969301};
        o1 = new int[]{2130968643, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130968966, 2130968967, 2130968968, 2130969425};
        p1 = new int[]{2130968641, 2130968642, 2130968683, 2130968830, 2130969005, 2130969136, 2130969660, 2130969819};
        // q1 holds just 2130969021. The same value also appears inside a, k, y, r1, v1, f2, U3,
        // W3, H4 and l4, each as an independent copy.
        q1 = new int[]{2130969021};
        r1 = new int[]{2130968821, 2130969021, 2130969061, 2130969062, 2130969150, 2130969640, 2130969644};
        s1 = new int[]{2130968687, 2130968688};
        v1 = new int[]{16842766, 2130968664, 2130968665, 2130968703, 2130969021, 2130969037, 2130969076, 2130969077, 2130969150, 2130969162, 2130969410, 2130969553, 2130969580, 2130969603, 2130969611, 2130969640, 2130969896};
        // w1 holds just 2130968687, which is also the first of the two values in s1 above. They
        // are separate arrays.
        w1 = new int[]{2130968687};
        y1 = new int[]{2130969215, 2130969313};
        z1 = new int[]{2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128};
        A1 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969120, 2130969129, 2130969130, 2130969131, 2130969893};
        B1 = new int[]{16843017, 16843264, 2130969134};
        // G1 is F1 without its middle value 16842960. Both arrays begin with 16842755 and end with
        // 16842961.
        F1 = new int[]{16842755, 16842960, 16842961};
        G1 = new int[]{16842755, 16842961};
        H1 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        I1 = new int[]{16843173, 16844052};
        J1 = new int[]{2130968630, 2130968700, 2130968722, 2130968931, 2130968953, 2130969177, 2130969178, 2130969179, 2130969180, 2130969507, 2130969582, 2130969583, 2130969585, 2130969909};
        K1 = new int[]{2130969355, 2130969356, 2130969357, 2130969509, 2130969511, 2130969512, 2130969514, 2130969516};
        L1 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968958, 2130969135, 2130969478, 2130969480, 2130969884, 2130969886, 2130969888};
        M1 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968958, 2130969135, 2130969478, 2130969480, 2130969886, 2130969888, 2130969911, 2130969912, 2130969913, 2130969914, 2130969915};
        N1 = new int[]{2130968958, 2130969000, 2130969135, 2130969224, 2130969480, 2130969525, 2130969527, 2130969528, 2130969529, 2130969530, 2130969654, 2130969886};
        O1 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968958, 2130969135, 2130969478, 2130969480, 2130969886, 2130969888, 2130969910, 2130969911, 2130969912, 2130969913, 2130969914};
        P1 = new int[]{2130969135, 2130969480, 2130969481, 2130969482, 2130969499, 2130969501, 2130969502, 2130969890, 2130969891, 2130969892, 2130969904, 2130969905, 2130969906};
        Q1 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968684, 2130968685, 2130968686, 2130968760, 2130968912, 2130968913, 2130969140, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969302, 2130969307, 2130969409, 2130969414, 2130969427, 2130969431};
        R1 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968989, 2130968994, 2130969421, 2130969639};
        S1 = new int[]{16842931, 16842996, 16842997, 16843137};
        T1 = new int[]{2130969181, 2130969185};
        U1 = new int[]{16843436, 16843437};
        V1 = new int[]{2130968657, 2130968658, 2130968659, 2130968660, 2130968664};
        W1 = new int[]{2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363};
        X1 = new int[]{16843296, 16843916, 2130969013, 2130969647, 2130969648, 2130969649, 2130969650};
        f2 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968664, 2130968665, 2130968941, 2130969021, 2130969163, 2130969165, 2130969166, 2130969167, 2130969169, 2130969170, 2130969580, 2130969603, 2130969611, 2130969697, 2130969698, 2130969859};
        A2 = new int[]{16842766, 2130968765, 2130969600, 2130969653};
        F2 = new int[]{16843277, 2130968664, 2130968971, 2130968972, 2130968973, 2130968974, 2130969494, 2130969564, 2130969930, 2130969931, 2130969932};
        P2 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969196, 2130969208, 2130969209, 2130969216, 2130969217, 2130969222};
        a3 = new int[]{16843237, 2130968743, 2130968767, 2130968769, 2130968770, 2130968771, 2130968772, 2130969580, 2130969603, 2130969611, 2130969688, 2130969697, 2130969698};
        b3 = new int[]{16843015, 2130968728, 2130968730, 2130968732, 2130968733, 2130968738, 2130968759, 2130968774, 2130969039, 2130969046, 2130969898};
        m3 = new int[]{2130969689, 2130969690};
        n3 = new int[]{2130968990, 2130968992, 2130968993, 2130968995, 2130969233};
        o3 = new int[]{2130968738, 2130969898};
        // r3 holds the pair 2130969603 and 2130969611. The same pair also appears side by side in
        // z, A, e0, v1, f2, a3, V3, W3, y4, z4, H4 and r5.
        r3 = new int[]{2130969603, 2130969611};
        u3 = new int[]{2130969822, 2130969823, 2130969824, 2130969825, 2130969877, 2130969878, 2130969879};
        // v3 and z3 differ only in their first value, 16843958 against 16842804. Both end with
        // 16844159 and 2130969312.
        v3 = new int[]{16843958, 16844159, 2130969312};
        z3 = new int[]{16842804, 16844159, 2130969312};
        D3 = new int[]{2130968664, 2130968809, 2130969225};
        E3 = new int[]{2130969331, 2130969333, 2130969488, 2130969706, 2130969845};
        K3 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        L3 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968629, 2130968916, 2130969169, 2130969170, 2130969497, 2130969637, 2130969867};
        M3 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969552, 2130969699};
        N3 = new int[]{2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437};
        O3 = new int[]{2130968632, 2130968635, 2130969000, 2130969477, 2130969479, 2130969525, 2130969557, 2130969558, 2130969559, 2130969886};
        P3 = new int[]{2130969500, 2130969503};
        Q3 = new int[]{2130968638, 2130968955, 2130969236, 2130969438, 2130969478, 2130969641};
        R3 = new int[]{2130968975, 2130969237};
        S3 = new int[]{2130969750, 2130969751, 2130969752};
        T3 = new int[]{16843093, 16843097, 16843173, 2130969354, 2130969603};
        U3 = new int[]{2130968615, 2130968664, 2130969021, 2130969194, 2130969195, 2130969200, 2130969201, 2130969205, 2130969206, 2130969207, 2130969219, 2130969220, 2130969221, 2130969222, 2130969230, 2130969422};
        V3 = new int[]{2130969143, 2130969203, 2130969424, 2130969509, 2130969514, 2130969516, 2130969603, 2130969611};
        W3 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968706, 2130968992, 2130968993, 2130969011, 2130969021, 2130969143, 2130969195, 2130969197, 2130969199, 2130969200, 2130969201, 2130969202, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969218, 2130969220, 2130969222, 2130969223, 2130969422, 2130969603, 2130969611, 2130969700, 2130969701, 2130969702, 2130969703, 2130969868};
        X3 = new int[]{2130968806, 2130969748};
        Y3 = new int[]{2130968645, 2130968997, 2130968998, 2130968999, 2130969311, 2130969405, 2130969413, 2130969483, 2130969492, 2130969505, 2130969581, 2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969869, 2130969870, 2130969871};
        Z3 = new int[]{16843126, 16843465, 2130969506};
        a4 = new int[]{2130969685};
        // b4 mixes two small values with 2130969278, 2130969478 and 2130969907. All three of these
        // larger values also appear in i1.
        b4 = new int[]{16842972, 16843551, 2130969278, 2130969478, 2130969907};
        c4 = new int[]{2130969386};
        e4 = new int[]{2130969429, 2130969899};
        f4 = new int[]{2130969508, 2130969515};
        g4 = new int[]{16842948, 16842987, 16842993, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969238, 2130969579, 2130969659, 2130969675};
        i4 = new int[]{2130969189};
        j4 = new int[]{2130968694};
        l4 = new int[]{16842804, 16843087, 16843088, 2130968664, 2130968976, 2130968979, 2130969021, 2130969133, 2130969151, 2130969488, 2130969697, 2130969698, 2130969843};
        m4 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968633, 2130968634, 2130968647, 2130968654, 2130968664, 2130968811, 2130968906, 2130968978, 2130969138, 2130969143, 2130969151, 2130969171, 2130969235, 2130969560, 2130969561, 2130969591, 2130969592, 2130969593, 2130969704, 2130969713, 2130969897, 2130969908};
        n4 = new int[]{2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946};
        y4 = new int[]{2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130969603, 2130969611, 2130969697, 2130969698};
        z4 = new int[]{16843039, 16843040, 16843840, 2130968664, 2130968689, 2130968934, 2130969603, 2130969611};
        F4 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969141, 2130969142, 2130969228, 2130969229, 2130969430, 2130969820, 2130969821, 2130969826, 2130969827, 2130969828, 2130969832, 2130969833, 2130969834, 2130969838, 2130969839, 2130969840, 2130969873, 2130969874, 2130969875, 2130969880};
        G4 = new int[]{2130969656, 2130969657, 2130969658};
        H4 = new int[]{16843039, 2130968613, 2130968636, 2130968661, 2130968664, 2130968665, 2130969021, 2130969406, 2130969603, 2130969611};
        S4 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969546};
        T4 = new int[]{16842960, 2130968914};
        // U4 has the same contents as h above but is a separate object, so the two arrays can
        // diverge if either is written to.
        U4 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        // V4 is a one-element array holding 16843161, the value that ends i and begins j.
        V4 = new int[]{16843161};
        W4 = new int[]{2130968980};
        X4 = new int[]{16843044, 16843045, 16843074, 2130969642, 2130969668, 2130969715, 2130969716, 2130969718, 2130969829, 2130969830, 2130969831, 2130969872, 2130969882, 2130969883};
        // Y4 holds 2130969898 alone, which is the last value of both b3 and o3.
        Y4 = new int[]{2130969898};
        Z4 = new int[]{16842754, 16842994, 16843087};
        // a5 ascends through 27 values from 2130969719 to 2130969747, but not one by one:
        // 2130969741 and 2130969744 do not appear. Position and value therefore cannot be
        // converted into each other by a fixed offset.
        a5 = new int[]{2130969719, 2130969720, 2130969721, 2130969722, 2130969723, 2130969724, 2130969725, 2130969726, 2130969727, 2130969728, 2130969729, 2130969730, 2130969731, 2130969732, 2130969733, 2130969734, 2130969735, 2130969736, 2130969737, 2130969738, 2130969739, 2130969740, 2130969742, 2130969743, 2130969745, 2130969746, 2130969747};
        b5 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969121, 2130969130, 2130969753, 2130969808};
        p5 = new int[]{2130969803};
        // r5 opens with seven values below 2130968711 and then lists long ascending blocks such as
        // 2130968711 to 2130968721. Like v, it is kept on one line regardless of its length.
        r5 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968956, 2130968957, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969047, 2130969048, 2130969052, 2130969145, 2130969146, 2130969147, 2130969148, 2130969154, 2130969155, 2130969156, 2130969157, 2130969520, 2130969521, 2130969522, 2130969523, 2130969524, 2130969534, 2130969535, 2130969536, 2130969549, 2130969550, 2130969551, 2130969603, 2130969611, 2130969678, 2130969679, 2130969680, 2130969681, 2130969682, 2130969683, 2130969684, 2130969710, 2130969711, 2130969712};
        M6 = new int[]{16842804, 2130969035, 2130969036};
        // Q6 repeats the run 2130968917 to 2130968922 that also sits inside a. It also contains
        // 2130969330, 2130969546, 2130969705 and 2130969844, all of which a holds as well.
        Q6 = new int[]{16842927, 16843072, 2130968729, 2130968819, 2130968820, 2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130969330, 2130969332, 2130969407, 2130969422, 2130969486, 2130969487, 2130969546, 2130969705, 2130969707, 2130969708, 2130969844, 2130969848, 2130969849, 2130969850, 2130969851, 2130969852, 2130969853, 2130969855, 2130969856};
        R6 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968664};
        S6 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969884};
        T6 = new int[]{16842960, 2130968653, 2130968910, 2130968911, 2130969016, 2130969237, 2130969475, 2130969525, 2130969676, 2130969885, 2130969887};
        // U6 starts with 2130968914, which is the second value of T4, and then lists the
        // consecutive values 2130969573 to 2130969576.
        U6 = new int[]{2130968914, 2130969573, 2130969574, 2130969575, 2130969576};
        V6 = new int[]{16842752, 16842970, 2130969510, 2130969513, 2130969818};
        W6 = new int[]{16842964, 2130968664, 2130968665};
        X6 = new int[]{16842948};
        // Y6 is the last array assigned. Once this statement runs, every array field declared
        // above holds its array.
        Y6 = new int[]{16842960, 16842994, 16842995};
    }
}
