/*
 * Names the core progress item gap dimension id for this package.
 */
package nd;

import com.yandex.pay.inapps.core.R;

/**
 * Dimension resource ids.
 */
public final class DimenRes
{
    public static final int progressItemGap = R.dimen.ypay_progress_item_gap;
}
