/*
 * Gives the carousel's spacing, corner and selection-stroke dimension ids short names in this
 * package; each constant equals the core resource id it copies.
 */
package dimens;

import com.yandex.pay.inapps.core.R;

/**
 * Dimension resource ids for the payment method carousel.
 */
public final class DimenRes
{
    public static final int carouselItemSpacing = R.dimen.ypay_carousel_item_spacing;
    public static final int cornerRadius = R.dimen.ypay_corner_radius;
    public static final int selectionInnerStrokeWidth = R.dimen.ypay_selection_inner_stroke_width;
    public static final int selectionOuterStrokeWidth = R.dimen.ypay_selection_outer_stroke_width;
}
