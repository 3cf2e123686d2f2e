/*
 * Models a card's background as either none or a colored variant that carries a source string or a
 * ready Drawable.
 */
package paycard

import android.graphics.drawable.Drawable

internal sealed interface CardBackground {
    object NoBackground : CardBackground
    sealed interface ColoredBackground : CardBackground {
        data class PriorityColor(val urlColorSource: String) : ColoredBackground
        data class DrawableBackground(val drawable: Drawable) : ColoredBackground
    }
}
