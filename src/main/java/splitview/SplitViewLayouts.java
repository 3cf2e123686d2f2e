/*
 * Exposes the three split layouts, details, plans and progress, by their R layout ids for
 * inflation.
 */
package splitview;

import com.yandex.pay.inapps.core.R;

/**
 * Layout resource ids for the split views.
 */
public final class SplitViewLayouts
{
    public static final int split_details = R.layout.split_details;
    public static final int split_plans = R.layout.split_plans;
    public static final int split_progress = R.layout.split_progress;
}
