/*
 * Holds list entries, a wizard click count and whether content is still loading or has data.
 */
package app.ui.model

data class UserSettingsState(
    val items: List<ListEntry>,
    val countWizardClicks: Int,
    val contentState: ContentState,
) {
    enum class ContentState {
        LOADING,
        DATA
    }

    companion object StateFactory {
        /**
         * Starts with no items, zero clicks and LOADING.
         */
        fun initialState() = UserSettingsState(
            emptyList(),
            countWizardClicks = 0,
            contentState = ContentState.LOADING,
        )
    }
}
