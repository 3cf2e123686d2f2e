/*
 * Exposes the core module's icon drawable id as the constant ICON.
 */
package resources;

import com.yandex.pay.inapps.core.R;

/**
 * Drawable resource ids.
 */
public final class Drawables
{
    public static final int ICON = R.drawable.ypay_icon;
}
