/*
 * Re-exports the core module's toolbar height dimension id as a static field.
 */
package app.dimens;

import com.yandex.pay.inapps.core.R;

/**
 * Dimension resource ids.
 */
public final class DimenRes2
{
    public static final int toolbarHeight = R.dimen.ypay_toolbar_height;
}
