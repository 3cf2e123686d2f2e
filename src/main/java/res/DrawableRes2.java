/*
 * Gathers four error and divider drawable ids from the core module's R class under shorter names.
 */
package res;

import com.yandex.pay.inapps.core.R;

/**
 * Drawable resource ids.
 */
public final class DrawableRes2
{
    public static final int defaultErrorIcon = R.drawable.ypay_default_error_icon;
    public static final int divider = R.drawable.ypay_divider;
    public static final int ic_commonError = R.drawable.ypay_ic_common_error;
    public static final int ic_firstVariantError = R.drawable.ypay_ic_first_variant_error;
}
