/*
 * Names the core module's box loader drawable id for use from this package.
 */
package drawables;

import com.yandex.pay.inapps.core.R;

/**
 * Drawable resource ids.
 */
public final class DrawableRes
{
    public static final int boxLoader = R.drawable.ypay_box_loader;
}
