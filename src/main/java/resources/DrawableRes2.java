/*
 * Exposes the core module's error icon drawable id under a short name.
 */
package resources;

import com.yandex.pay.inapps.core.R;

/**
 * Drawable resource ids.
 */
public final class DrawableRes2
{
    public static final int errorIcon = R.drawable.ypay_error_icon;
}
