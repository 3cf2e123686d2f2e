/*
 * Maps enter and exit, and their pop counterparts, to the platform fades: both enter ids fade in
 * and both exit ids fade out.
 */
package app.ui;

/**
 * Animation resource ids for full-screen transitions.
 */
public final class AnimatorRes2
{
    public static final int enterAnim = android.R.anim.fade_in;
    public static final int exitAnim = android.R.anim.fade_out;
    public static final int popEnterAnim = android.R.anim.fade_in;
    public static final int popExitAnim = android.R.anim.fade_out;
}
