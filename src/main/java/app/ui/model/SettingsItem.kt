package app.ui.model

/**
 * A copyable settings row identified by one of a fixed set of ids.
 */
sealed interface SettingsItem {

    val id: SettingsItemId

    data class Item(
        override val id: SettingsItemId,
        val title: String,
        val subtitle: String,
        val copyText: String,
    ) : SettingsItem

    enum class SettingsItemId {
        SESSION_ID, FORM_ID, HOST_APP, SDK_VERSION
    }
}
