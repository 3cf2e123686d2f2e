/*
 * Copies the split views' ids from the core module's R class under the same snake_case names,
 * covering the caption, title, subtitle and value texts, the labels and icons, the barriers,
 * dividers and spacer, the plan switch and list, and the progress view.
 */
package splitview;

import com.yandex.pay.inapps.core.R;

/**
 * Resource id constants for the split views.
 */
public final class SplitViewIds
{
    public static final int caption_text = R.id.caption_text;
    public static final int discount_view = R.id.discount_view;
    /**
     * divider and divider_view are separate resource names and so separate ids; a view found by
     * one is not found by the other.
     */
    public static final int divider = R.id.divider;
    public static final int divider_view = R.id.divider_view;
    public static final int end_barrier = R.id.end_barrier;
    public static final int icon_view = R.id.icon_view;
    public static final int left_icon = R.id.left_icon;
    public static final int plan_switch = R.id.plan_switch;
    public static final int plans_list = R.id.plans_list;
    public static final int primary_label = R.id.primary_label;
    public static final int progress_view = R.id.progress_view;
    public static final int right_icon = R.id.right_icon;
    public static final int secondary_label = R.id.secondary_label;
    public static final int spacer_view = R.id.spacer_view;
    public static final int start_barrier = R.id.start_barrier;
    public static final int subtitle_text = R.id.subtitle_text;
    public static final int title_text = R.id.title_text;
    public static final int value_text = R.id.value_text;
}
