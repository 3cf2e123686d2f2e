/*
 * Re-exports the default and plus icon drawable ids from the core R class as constants.
 */
package app.ui.resources;

import com.yandex.pay.inapps.core.R;

/**
 * Drawable resource ids.
 */
public final class DrawableRes2
{
    public static final int DEFAULT_ICON = R.drawable.ypay_default_icon;
    public static final int PLUS_ICON = R.drawable.ypay_plus_icon;
}
