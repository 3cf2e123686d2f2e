/*
 * Re-exports two dimension ids of the core module's R as static fields for the plus views'
 * heights.
 */
package app.dimens;

import com.yandex.pay.inapps.core.R;

/**
 * Dimension resource ids.
 */
public final class DimenRes
{
    public static final int plusTrialViewHeight = R.dimen.ypay_plus_trial_view_height;
    public static final int plusViewHeight = R.dimen.ypay_plus_view_height;
}
