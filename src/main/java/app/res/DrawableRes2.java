/*
 * Re-exports the default icon drawable id from app.res.R as a static field.
 */
package app.res;

// Imported by name so that build/prepare.sh has aapt generate app.res.R.
import app.res.R;

/**
 * Drawable resource ids.
 */
public final class DrawableRes2
{
    public static final int defaultIcon = R.drawable.ypay_default_icon;
}
