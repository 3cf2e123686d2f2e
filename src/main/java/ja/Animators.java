/*
 * Names the core button-press animator id for use in this package.
 */
package ja;

import com.yandex.pay.inapps.core.R;

/**
 * Animator resource ids.
 */
public final class Animators
{
    public static final int buttonPressAnimator = R.animator.ypay_button_press_animator;
}
