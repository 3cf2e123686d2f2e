/*
 * Re-exports the core R padding dimension id as a constant.
 */
package app.ui.dimensions;

import com.yandex.pay.inapps.core.R;

/**
 * Dimension resource ids.
 */
public final class DimenRes2
{
    public static final int PADDING = R.dimen.ypay_padding;
}
