package app.res;

/**
 * Resource id constants for drawables.
 */
public final class DrawableIds
{
    /**
     * A literal compile-time constant, so it is inlined into every caller.
     */
    public static final int drawableId = 2131231454;
    /**
     * The drawable that build/prepare.sh pins at the literal above, so the two are the same id.
     */
    public static final int ic_view_circle_background = R.drawable.ypay_ic_view_circle_background;
}
