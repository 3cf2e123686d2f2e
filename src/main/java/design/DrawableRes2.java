/*
 * Holds the resource id of the bank logo placeholder drawable.
 */
package design;

import com.yandex.pay.inapps.core.R;

/**
 * Drawable resource ids.
 */
public final class DrawableRes2
{
    public static final int bankLogoPlaceholder = R.drawable.ypay_bank_logo_placeholder;
}
