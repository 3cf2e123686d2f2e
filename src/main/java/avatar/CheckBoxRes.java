/*
 * Re-exports the checked and unchecked drawable ids from the core R class as constants.
 */
package avatar;

import com.yandex.pay.inapps.core.R;

/**
 * Drawable resource ids for the check box states.
 */
public final class CheckBoxRes
{
    public static final int checked = R.drawable.ypay_checked;
    public static final int unchecked = R.drawable.ypay_unchecked;
}
