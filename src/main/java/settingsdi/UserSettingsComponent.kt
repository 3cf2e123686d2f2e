/*
 * Builder's single build method makes the component, which only hands out the ViewModelCreator for
 * UserSettingsViewModel.
 */
package settingsdi

import app.ui.model.UserSettingsViewModel
import viewmodel.ViewModelCreator

/**
 * The user settings screen's component; the screen takes its view-model creator from it.
 */
internal interface UserSettingsComponent {

    fun viewModelFactory(): ViewModelCreator<UserSettingsViewModel>

    fun interface Builder {
        fun build(): UserSettingsComponent
    }
}
