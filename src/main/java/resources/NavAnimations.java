/*
 * Maps enter and exit to the platform's fade-in and fade-out animations, so every transition using
 * these constants is a plain cross-fade.
 */
package resources;

/**
 * Animation resource ids for screen transitions; both spellings of each name stand for the same
 * animation.
 */
public final class NavAnimations
{
    public static final int ENTER = android.R.anim.fade_in;
    public static final int EXIT = android.R.anim.fade_out;
    public static final int enter = android.R.anim.fade_in;
    public static final int exit = android.R.anim.fade_out;
}
