/*
 * Re-exports one core color resource id as a static constant.
 */
package colors;

import com.yandex.pay.inapps.core.R;

/**
 * Color resource ids.
 */
public final class ColorIds
{
    public static final int ypc_white_primary = R.color.ypc_white_primary;
}
