/*
 * Short names for the core drawable ids of the back icon and the main button's backgrounds, plain
 * and inverse, and its loading animation.
 */
package ja;

import com.yandex.pay.inapps.core.R;

/**
 * Drawable resource ids for the buttons.
 */
public final class Drawables
{
    public static final int backIcon = R.drawable.ypay_back_icon;
    public static final int mainButtonBackground = R.drawable.ypay_main_button_background;
    public static final int mainButtonInverseBackground = R.drawable.ypay_main_button_inverse_background;
    public static final int mainButtonLoadingAnimation = R.drawable.ypay_main_button_loading_animation;
}
