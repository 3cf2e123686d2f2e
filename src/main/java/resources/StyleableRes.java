/*
 * Exposes ContactEditText's styleable array and the indexes of its hint and inputType attributes,
 * for reading them with obtainStyledAttributes.
 */
package resources;

import com.yandex.pay.inapps.core.R;

/**
 * Styleable attributes of ContactEditText.
 */
public final class StyleableRes
{
    public static final int[] ContactEditText = R.styleable.ContactEditText;
    public static final int hint = R.styleable.ContactEditText_hint;
    public static final int inputType = R.styleable.ContactEditText_inputType;
}
