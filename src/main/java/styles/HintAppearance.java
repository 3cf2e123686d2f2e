/*
 * Maps the hint's empty and filled states to two text appearance styles from the core module.
 */
package styles;

import com.yandex.pay.inapps.core.R;

/**
 * Text appearance style ids for the contact field hint.
 */
public final class HintAppearance
{
    public static final int EMPTY = R.style.TextAppearance_YPay_Hint_Empty;
    public static final int FILLED = R.style.TextAppearance_YPay_Hint_Filled;
}
