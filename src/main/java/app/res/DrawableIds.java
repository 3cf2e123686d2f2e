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
}
