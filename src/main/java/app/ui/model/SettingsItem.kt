/*
 * Defines a settings entry type whose content items each carry one of four fixed ListItemClick
 * ids.
 */
package app.ui.model

sealed interface SettingsItem {

    val id: ListItemClick

    data class ContentItem(
        override val id: ListItemClick,
        val headline: String,
        val subtitle: String,
        val value: String,
    ) : SettingsItem

    enum class ListItemClick {
        SESSION_ID, FORM_ID, HOST_APP, SDK_VERSION
    }
}
