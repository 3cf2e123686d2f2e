/*
 * Aliases core color resource ids for backgrounds and selection strokes as static constants under
 * shorter names.
 */
package colors;

import com.yandex.pay.inapps.core.R;

/**
 * Color resource ids for the payment method card.
 */
public final class ColorRes
{
    public static final int backgroundShape = R.color.ypay_background_shape;
    public static final int defaultBackground = R.color.ypay_default_background;
    public static final int selectionInnerStroke = R.color.ypay_selection_inner_stroke;
    public static final int selectionOuterStroke = R.color.ypay_selection_outer_stroke;
}
