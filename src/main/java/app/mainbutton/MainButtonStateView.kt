/*
 * Describes how the main button should look: its enabled, disabled or loading state, full or small
 * size, title, optional subline and inverse colors flag.
 */
package app.mainbutton

data class MainButtonStateView(
    val buttonState: ButtonState,
    val size: ButtonSize,
    val titleText: String,
    val sublineText: String?,
    val isInverseColors: Boolean = false
) {
    enum class ButtonState {
        ENABLED,
        DISABLED,
        LOADING,
    }

    enum class ButtonSize {
        FULL,
        SMALL,
    }

    companion object {
        /**
         * Returns an enabled, full-size button with an empty title, no subline and normal colors.
         */
        fun getDefault(): MainButtonStateView = MainButtonStateView(
            buttonState = ButtonState.ENABLED,
            size = ButtonSize.FULL,
            titleText = "",
            sublineText = null
        )
    }
}
