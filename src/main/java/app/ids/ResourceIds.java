/*
 * Three public int constants; callers inline them at compile time.
 */
package app.ids;

public final class ResourceIds {
    public static final int LAYOUT_MAIN = 0x7F0B0002;
    public static final int LAYOUT_DETAIL = 0x7F0B0029;
    public static final int LAYOUT_FOOTER = 0x7F0B0035;
}
