/*
 * Short names for the core color ids of the main button's text, one per look: plain, inverse,
 * loading, inverse loading, disabled and subline.
 */
package ja;

import com.yandex.pay.inapps.core.R;

/**
 * Color resource ids for the main button text.
 */
public final class Colors
{
    public static final int disabledText = R.color.ypay_disabled_text;
    public static final int inverseLoadingText = R.color.ypay_inverse_loading_text;
    public static final int inverseText = R.color.ypay_inverse_text;
    public static final int loadingText = R.color.ypay_loading_text;
    public static final int mainText = R.color.ypay_main_text;
    public static final int sublineText = R.color.ypay_subline_text;
}
