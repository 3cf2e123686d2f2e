/*
 * A data-class state holding a list of SettingsItem entries, compared by value.
 */
package app.ui.model

internal data class WizardSettingsState(
    val settingsList: List<SettingsItem>,
)
