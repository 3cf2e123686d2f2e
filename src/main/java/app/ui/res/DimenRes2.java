/*
 * Re-exports the core R sheet top margin dimension id under a shorter name.
 */
package app.ui.res;

import com.yandex.pay.inapps.core.R;

/**
 * Dimension resource ids.
 */
public final class DimenRes2
{
    public static final int sheetTopMargin = R.dimen.ypay_sheet_top_margin;
}
