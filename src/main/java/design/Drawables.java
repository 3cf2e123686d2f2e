/*
 * Holds the resource id of the rounded shape drawable.
 */
package design;

import com.yandex.pay.inapps.core.R;

/**
 * Drawable resource ids.
 */
public final class Drawables
{
    public static final int roundedShape = R.drawable.ypay_rounded_shape;
}
