/*
 * Lists the styles a piece of UI text can carry.
 */
package app.ui.model

enum class TextStyle {
    PRIMARY,
    SECONDARY,
    POSITIVE,
    NEGATIVE,
}
