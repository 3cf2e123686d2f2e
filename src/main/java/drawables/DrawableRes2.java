/*
 * Short names for the core drawable ids of the snackbar background, the payments view, and the
 * five payment-failure icons.
 */
package drawables;

import com.yandex.pay.inapps.core.R;

/**
 * Drawable resource ids.
 */
public final class DrawableRes2
{
    /**
     * Despite its plain name, this is the snackbar's background drawable.
     */
    public static final int background = R.drawable.ypay_snackbar_background;
    public static final int ya_pay_payments_view_drawable = R.drawable.ya_pay_payments_view_drawable;
    public static final int ic_payment_fail_card_unavailable = R.drawable.ypay_ic_payment_fail_card_unavailable;
    public static final int ic_payment_fail_error = R.drawable.ypay_ic_payment_fail_error;
    public static final int ic_payment_fail_expired = R.drawable.ypay_ic_payment_fail_expired;
    public static final int ic_payment_fail_limit = R.drawable.ypay_ic_payment_fail_limit;
    public static final int ic_payment_fail_not_found = R.drawable.ypay_ic_payment_fail_not_found;
}
