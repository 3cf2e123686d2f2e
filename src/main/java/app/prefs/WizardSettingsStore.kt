/*
 * Persists whether wizard settings are unlocked as one SharedPreferences boolean under a fixed
 * key, reading false until it is first written.
 */
package app.prefs

import android.content.SharedPreferences

internal class WizardSettingsStore(
    private val preferences: SharedPreferences,
) {

    //<editor-fold desc="Wizard settings">
    var wizardSettingsUnlocked: Boolean
        get() = preferences.getBoolean(
            /* key = */ WIZARD_SETTINGS_UNLOCKED,
            /* defValue = */ false,
        )
        set(value) {
            // apply() writes to disk asynchronously, but reads in this process see the new value
            // at once.
            preferences.edit()
                .putBoolean(
                    /* key = */ WIZARD_SETTINGS_UNLOCKED,
                    /* value = */ value,
                )
                .apply()
        }
    //</editor-fold>

    private companion object {
        const val WIZARD_SETTINGS_UNLOCKED: String =
            "IsWizardSettingsUnlocked"
    }
}
