/*
 * Short names in this package for the margin and inset dimension ids of the core resources.
 */
package dimens;

import com.yandex.pay.inapps.core.R;

/**
 * Dimension resource ids.
 */
public final class DimenRes2
{
    public static final int sideMargin = R.dimen.ypay_side_margin;
    public static final int topMargin = R.dimen.ypay_top_margin;
    public static final int ya_pay_inset = R.dimen.ya_pay_inset;
}
