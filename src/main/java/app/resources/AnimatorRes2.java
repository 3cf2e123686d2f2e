/*
 * Re-exports the core module's hide and show animator ids under the short names hide and show.
 */
package app.resources;

import com.yandex.pay.inapps.core.R;

/**
 * Animator resource ids for sheet height changes.
 */
public final class AnimatorRes2
{
    public static final int hide = R.animator.ypay_hide_animator;
    public static final int show = R.animator.ypay_show_animator;
}
