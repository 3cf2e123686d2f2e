/*
 * Exposes the core module's split error status-bar color id under a short name.
 */
package res;

import com.yandex.pay.inapps.core.R;

/**
 * Color resource ids.
 */
public final class ColorRes2
{
    public static final int splitErrorStatusBar = R.color.ypay_split_error_status_bar;
}
