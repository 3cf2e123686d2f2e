/*
 * Gathers the add-card icon, the card and SBP placeholders and a ripple button background from the
 * core module's R class; the last keeps its resource name.
 */
package resources;

import com.yandex.pay.inapps.core.R;

/**
 * Drawable resource ids for the payment method list.
 */
public final class DrawableRes
{
    public static final int addCardIcon = R.drawable.ypay_add_card_icon;
    public static final int cardPlaceholder = R.drawable.ypay_card_placeholder;
    public static final int sbpPlaceholder = R.drawable.ypay_sbp_placeholder;
    public static final int ypay_button_bg_ripple6 = R.drawable.ypay_button_bg_ripple6;
}
