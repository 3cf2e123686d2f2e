/*
 * Exposes the error, primary text and accent color ids from the core module's R class under their
 * own names.
 */
package theme;

import com.yandex.pay.inapps.core.R;

/**
 * Color resource ids.
 */
public final class ColorRes2
{
    public static final int ya_pay_error = R.color.ya_pay_error;
    public static final int ya_pay_text_primary = R.color.ya_pay_text_primary;
    public static final int ypay_accent = R.color.ypay_accent;
}
