/*
 * Copies the MainButton styleable: the attribute array and the indexes of its inverseColors, size
 * and text entries within that array.
 */
package ja;

import com.yandex.pay.inapps.core.R;

/**
 * Styleable attributes of MainButton.
 */
public final class Styleables
{
    public static final int[] MainButton = R.styleable.MainButton;
    public static final int MainButton_inverseColors = R.styleable.MainButton_inverseColors;
    public static final int MainButton_size = R.styleable.MainButton_size;
    public static final int MainButton_text = R.styleable.MainButton_text;
}
