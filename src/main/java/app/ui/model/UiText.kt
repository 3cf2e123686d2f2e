/*
 * Represents displayable text as a string resource, a literal string or no text, each tagged with
 * a TextStyle.
 */
package app.ui.model

import androidx.annotation.StringRes

sealed interface UiText {
    val textType: TextStyle

    data class ResText(
        @StringRes val res: Int,
        override val textType: TextStyle = TextStyle.PRIMARY
    ) : UiText

    data class LiteralText(val text: String, override val textType: TextStyle) : UiText

    /**
     * Reports PRIMARY, so every UiText has a style even when empty.
     */
    object NoText : UiText {
        override val textType: TextStyle = TextStyle.PRIMARY
    }
}
