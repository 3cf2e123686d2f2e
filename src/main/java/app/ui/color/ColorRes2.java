/*
 * Re-exports the cart's discount and regular price color ids from the core R class under shorter
 * names.
 */
package app.ui.color;

import com.yandex.pay.inapps.core.R;

/**
 * Color resource ids for cart prices.
 */
public final class ColorRes2
{
    public static final int cart_price_discount = R.color.ypay_cart_price_discount;
    public static final int cart_price_regular = R.color.ypay_cart_price_regular;
}
