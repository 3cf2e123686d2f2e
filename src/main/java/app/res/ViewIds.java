/*
 * Gives the ids from R.id stable names in ViewIds, with each field copying the int of one R.id
 * entry. The fields form three alphabetically sorted runs: upper-case letter ids, lower-case
 * letter ids, and named ids for screen parts. Each field refers to its R.id entry by name, so
 * removing or renaming an id in the resources breaks compilation here, not at run time.
 */
package app.res;

/**
 * Resource id constants for view ids in layout.
 */
public final class ViewIds
{
    /**
     * Upper-case run, 76 fields: for a letter L, idCapL takes R.id.L, idCapL0 takes R.id.L_0 and
     * idCapL1 takes R.id.L_1. For example, idCapC1 equals R.id.C_1. When adding an entry, keep the
     * letter and the suffix aligned, since a mismatch still compiles but points at another view.
     */
    public static final int idCapA = R.id.A;
    public static final int idCapA0 = R.id.A_0;
    public static final int idCapA1 = R.id.A_1;
    public static final int idCapB = R.id.B;
    public static final int idCapB0 = R.id.B_0;
    public static final int idCapB1 = R.id.B_1;
    public static final int idCapC = R.id.C;
    public static final int idCapC0 = R.id.C_0;
    public static final int idCapC1 = R.id.C_1;
    public static final int idCapD = R.id.D;
    public static final int idCapD0 = R.id.D_0;
    public static final int idCapD1 = R.id.D_1;
    public static final int idCapE = R.id.E;
    public static final int idCapE0 = R.id.E_0;
    public static final int idCapE1 = R.id.E_1;
    public static final int idCapF = R.id.F;
    public static final int idCapF0 = R.id.F_0;
    public static final int idCapF1 = R.id.F_1;
    public static final int idCapG = R.id.G;
    public static final int idCapG0 = R.id.G_0;
    public static final int idCapG1 = R.id.G_1;
    public static final int idCapH = R.id.H;
    public static final int idCapH0 = R.id.H_0;
    public static final int idCapH1 = R.id.H_1;
    public static final int idCapI = R.id.I;
    public static final int idCapI0 = R.id.I_0;
    public static final int idCapI1 = R.id.I_1;
    public static final int idCapJ = R.id.J;
    public static final int idCapJ0 = R.id.J_0;
    public static final int idCapJ1 = R.id.J_1;
    public static final int idCapK = R.id.K;
    public static final int idCapK0 = R.id.K_0;
    public static final int idCapK1 = R.id.K_1;
    public static final int idCapL = R.id.L;
    public static final int idCapL0 = R.id.L_0;
    public static final int idCapL1 = R.id.L_1;
    public static final int idCapM = R.id.M;
    public static final int idCapM0 = R.id.M_0;
    public static final int idCapM1 = R.id.M_1;
    public static final int idCapN = R.id.N;
    public static final int idCapN0 = R.id.N_0;
    public static final int idCapN1 = R.id.N_1;
    public static final int idCapO = R.id.O;
    public static final int idCapO0 = R.id.O_0;
    public static final int idCapO1 = R.id.O_1;
    public static final int idCapP = R.id.P;
    public static final int idCapP0 = R.id.P_0;
    public static final int idCapP1 = R.id.P_1;
    public static final int idCapQ = R.id.Q;
    public static final int idCapQ0 = R.id.Q_0;
    public static final int idCapQ1 = R.id.Q_1;
    public static final int idCapR = R.id.R;
    public static final int idCapR0 = R.id.R_0;
    public static final int idCapR1 = R.id.R_1;
    public static final int idCapS = R.id.S;
    public static final int idCapS0 = R.id.S_0;
    public static final int idCapS1 = R.id.S_1;
    public static final int idCapT = R.id.T;
    public static final int idCapT0 = R.id.T_0;
    public static final int idCapT1 = R.id.T_1;
    public static final int idCapU = R.id.U;
    public static final int idCapU0 = R.id.U_0;
    public static final int idCapU1 = R.id.U_1;
    public static final int idCapV = R.id.V;
    public static final int idCapV0 = R.id.V_0;
    public static final int idCapV1 = R.id.V_1;
    public static final int idCapW = R.id.W;
    public static final int idCapW0 = R.id.W_0;
    public static final int idCapW1 = R.id.W_1;
    public static final int idCapX = R.id.X;
    public static final int idCapX0 = R.id.X_0;
    public static final int idCapX1 = R.id.X_1;
    /**
     * From Y on, the upper-case run has only the bare and _0 forms, so idCapY1 and idCapZ1 do not
     * exist, while the lower-case run below goes up to idLowZ1.
     */
    public static final int idCapY = R.id.Y;
    public static final int idCapY0 = R.id.Y_0;
    public static final int idCapZ = R.id.Z;
    public static final int idCapZ0 = R.id.Z_0;
    /**
     * Lower-case run, with the same scheme under the idLow prefix: idLowA takes R.id.a, idLowA0
     * takes R.id.a_0 and idLowA1 takes R.id.a_1. R.id.a and R.id.A are separate Java identifiers,
     * so idLowA and idCapA read different fields.
     */
    public static final int idLowA = R.id.a;
    public static final int idLowA0 = R.id.a_0;
    public static final int idLowA1 = R.id.a_1;
    public static final int idLowB = R.id.b;
    public static final int idLowB0 = R.id.b_0;
    public static final int idLowB1 = R.id.b_1;
    public static final int idLowC = R.id.c;
    public static final int idLowC0 = R.id.c_0;
    public static final int idLowC1 = R.id.c_1;
    public static final int idLowD = R.id.d;
    public static final int idLowD0 = R.id.d_0;
    public static final int idLowD1 = R.id.d_1;
    public static final int idLowE = R.id.e;
    public static final int idLowE0 = R.id.e_0;
    public static final int idLowE1 = R.id.e_1;
    public static final int idLowF = R.id.f;
    public static final int idLowF0 = R.id.f_0;
    public static final int idLowF1 = R.id.f_1;
    public static final int idLowG = R.id.g;
    public static final int idLowG0 = R.id.g_0;
    public static final int idLowG1 = R.id.g_1;
    public static final int idLowH = R.id.h;
    public static final int idLowH0 = R.id.h_0;
    public static final int idLowH1 = R.id.h_1;
    public static final int idLowI = R.id.i;
    public static final int idLowI0 = R.id.i_0;
    public static final int idLowI1 = R.id.i_1;
    public static final int idLowJ = R.id.j;
    public static final int idLowJ0 = R.id.j_0;
    public static final int idLowJ1 = R.id.j_1;
    public static final int idLowK = R.id.k;
    public static final int idLowK0 = R.id.k_0;
    public static final int idLowK1 = R.id.k_1;
    public static final int idLowL = R.id.l;
    public static final int idLowL0 = R.id.l_0;
    public static final int idLowL1 = R.id.l_1;
    public static final int idLowM = R.id.m;
    public static final int idLowM0 = R.id.m_0;
    public static final int idLowM1 = R.id.m_1;
    public static final int idLowN = R.id.n;
    public static final int idLowN0 = R.id.n_0;
    public static final int idLowN1 = R.id.n_1;
    public static final int idLowO = R.id.o;
    public static final int idLowO0 = R.id.o_0;
    public static final int idLowO1 = R.id.o_1;
    public static final int idLowP = R.id.p;
    public static final int idLowP0 = R.id.p_0;
    public static final int idLowP1 = R.id.p_1;
    public static final int idLowQ = R.id.q;
    public static final int idLowQ0 = R.id.q_0;
    public static final int idLowQ1 = R.id.q_1;
    public static final int idLowR = R.id.r;
    public static final int idLowR0 = R.id.r_0;
    public static final int idLowR1 = R.id.r_1;
    public static final int idLowS = R.id.s;
    public static final int idLowS0 = R.id.s_0;
    public static final int idLowS1 = R.id.s_1;
    public static final int idLowT = R.id.t;
    public static final int idLowT0 = R.id.t_0;
    public static final int idLowT1 = R.id.t_1;
    public static final int idLowU = R.id.u;
    public static final int idLowU0 = R.id.u_0;
    public static final int idLowU1 = R.id.u_1;
    public static final int idLowV = R.id.v;
    public static final int idLowV0 = R.id.v_0;
    public static final int idLowV1 = R.id.v_1;
    public static final int idLowW = R.id.w;
    public static final int idLowW0 = R.id.w_0;
    public static final int idLowW1 = R.id.w_1;
    public static final int idLowX = R.id.x;
    public static final int idLowX0 = R.id.x_0;
    public static final int idLowX1 = R.id.x_1;
    public static final int idLowY = R.id.y;
    public static final int idLowY0 = R.id.y_0;
    public static final int idLowY1 = R.id.y_1;
    /**
     * All three z forms appear, so the lower-case run covers every letter in bare, _0 and _1 form,
     * 78 fields in all.
     */
    public static final int idLowZ = R.id.z;
    public static final int idLowZ0 = R.id.z_0;
    public static final int idLowZ1 = R.id.z_1;
    /**
     * The ids the hand-written bindings and screens look up, each aliasing the R.id entry of the
     * same name.
     */
    public static final int avatar = R.id.avatar;
    /**
     * The avatar group is the avatar, its divider and its frame. Renaming one of these ids in a
     * layout means editing the right-hand side here, or the field no longer compiles.
     */
    public static final int avatarDivider = R.id.avatarDivider;
    public static final int avatarFrame = R.id.avatarFrame;
    /**
     * The form input group has three parts: field, footer and title. Like every named group below,
     * it is sorted by the part after the prefix. The text input group at the end has the same
     * three parts under its own prefix.
     */
    public static final int formInputField = R.id.formInputField;
    public static final int formInputFooter = R.id.formInputFooter;
    public static final int formInputTitle = R.id.formInputTitle;
    /**
     * These header ids refer to different R.id entries than loaderBackButton and popupBackButton,
     * so a lookup with headerBackButton does not find the loader or popup buttons.
     */
    public static final int headerBackButton = R.id.headerBackButton;
    public static final int headerIcon = R.id.headerIcon;
    public static final int headerLabel = R.id.headerLabel;
    public static final int headerLogo = R.id.headerLogo;
    /**
     * The list group has the button, container, recycler and title ids in sorted order.
     */
    public static final int listButton = R.id.listButton;
    public static final int listContainer = R.id.listContainer;
    public static final int listRecycler = R.id.listRecycler;
    public static final int listTitle = R.id.listTitle;
    /**
     * The loader group has six ids, from the back button to the view itself. Its back button is
     * separate from the header and popup back buttons.
     */
    public static final int loaderBackButton = R.id.loaderBackButton;
    public static final int loaderIcon = R.id.loaderIcon;
    public static final int loaderImage = R.id.loaderImage;
    public static final int loaderSubtitle = R.id.loaderSubtitle;
    public static final int loaderTitle = R.id.loaderTitle;
    public static final int loaderView = R.id.loaderView;
    /**
     * The popup group is the largest named run: eighteen ids from popupAvatar to popupTooltip,
     * sorted by the part after the prefix, so a new popup id goes at its alphabetical place.
     */
    public static final int popupAvatar = R.id.popupAvatar;
    public static final int popupBackButton = R.id.popupBackButton;
    public static final int popupCaption = R.id.popupCaption;
    public static final int popupCardView = R.id.popupCardView;
    public static final int popupCloseIcon = R.id.popupCloseIcon;
    public static final int popupContent = R.id.popupContent;
    public static final int popupFooter = R.id.popupFooter;
    public static final int popupFrame = R.id.popupFrame;
    public static final int popupGradient = R.id.popupGradient;
    public static final int popupHostAppIcon = R.id.popupHostAppIcon;
    public static final int popupLinearContainer = R.id.popupLinearContainer;
    public static final int popupLogo = R.id.popupLogo;
    public static final int popupMainButton = R.id.popupMainButton;
    public static final int popupPaymentMethods = R.id.popupPaymentMethods;
    public static final int popupSpacer = R.id.popupSpacer;
    public static final int popupSubtitle = R.id.popupSubtitle;
    public static final int popupTitle = R.id.popupTitle;
    public static final int popupTooltip = R.id.popupTooltip;
    /**
     * Shimmer ids sort by spelling, not by number. That is why PlaceholderThree comes before
     * PlaceholderTwo, and ImageOne before ImageTwo.
     */
    public static final int shimmerFlow = R.id.shimmerFlow;
    public static final int shimmerImageOne = R.id.shimmerImageOne;
    public static final int shimmerImageTwo = R.id.shimmerImageTwo;
    public static final int shimmerLayout = R.id.shimmerLayout;
    public static final int shimmerPlaceholderOne = R.id.shimmerPlaceholderOne;
    public static final int shimmerPlaceholderThree = R.id.shimmerPlaceholderThree;
    public static final int shimmerPlaceholderTwo = R.id.shimmerPlaceholderTwo;
    public static final int shimmerTextOne = R.id.shimmerTextOne;
    public static final int shimmerTextTwo = R.id.shimmerTextTwo;
    /**
     * The snackbar group has the icon, subtitle and title ids. They refer to different R.id
     * entries from the popup and loader titles and subtitles.
     */
    public static final int snackbarIcon = R.id.snackbarIcon;
    public static final int snackbarSubtitle = R.id.snackbarSubtitle;
    public static final int snackbarTitle = R.id.snackbarTitle;
    /**
     * splitInfoScope is the only named id without siblings under a shared prefix. It sits between
     * the snackbar and text input groups because of sort order.
     */
    public static final int splitInfoScope = R.id.splitInfoScope;
    /**
     * The text input group ends the class, with the same field, footer and title parts as the form
     * input group.
     */
    public static final int textInputField = R.id.textInputField;
    public static final int textInputFooter = R.id.textInputFooter;
    public static final int textInputTitle = R.id.textInputTitle;
}
