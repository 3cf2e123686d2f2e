/*
 * Aliases the core error and label color ids under short static names.
 */
package colors;

import com.yandex.pay.inapps.core.R;

/**
 * Color resource ids for the card number field.
 */
public final class ColorRes2
{
    public static final int errorColor = R.color.ypay_error_color;
    public static final int labelColor = R.color.ypay_label_color;
}
