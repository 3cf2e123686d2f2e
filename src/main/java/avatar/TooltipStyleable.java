/*
 * Re-exports the core module's TooltipView styleable array and the indexes of its radius and text
 * attributes within that array.
 */
package avatar;

import com.yandex.pay.inapps.core.R;

/**
 * Styleable attributes of TooltipView.
 */
public final class TooltipStyleable
{
    public static final int[] TooltipView = R.styleable.TooltipView;
    public static final int TooltipView_ypay_radius = R.styleable.TooltipView_ypay_radius;
    public static final int TooltipView_ypay_text = R.styleable.TooltipView_ypay_text;
}
