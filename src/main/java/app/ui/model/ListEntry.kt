/*
 * Describes list rows: either an identified item with up to three texts, or a separator.
 */
package app.ui.model

sealed interface ListEntry {
    data class ListItem(
        val id: String,
        val title: UiText,
        val subtitle: UiText = UiText.NoText,
        val thirdTitle: UiText = UiText.NoText,
    ) : ListEntry

    object Separator : ListEntry
}
