/*
 * Exposes the core module's ypay_up_to_to_n_percent string id under the same name.
 */
package resources;

import com.yandex.pay.inapps.core.R;

/**
 * String resource ids.
 */
public final class StringsRes
{
    public static final int ypay_up_to_to_n_percent = R.string.ypay_up_to_to_n_percent;
}
