/*
 * Short names for the core dimension ids sizing the back button and rounding the main button's
 * corners.
 */
package nd;

import com.yandex.pay.inapps.core.R;

/**
 * Dimension resource ids for the buttons.
 */
public final class Dimens
{
    public static final int backButtonPadding = R.dimen.ypay_back_button_padding;
    public static final int backButtonSize = R.dimen.ypay_back_button_size;
    public static final int mainButtonCornerRadius = R.dimen.ypay_main_button_corner_radius;
}
