/*
 * A fun interface Factory creates the component, whose one method returns the ViewModelCreator for
 * WizardSettingsViewModel.
 */
package settingsdi

import app.ui.model.WizardSettingsViewModel
import viewmodel.ViewModelCreator

/**
 * The hidden wizard settings screen's component; the screen takes its view-model creator from it.
 */
internal interface WizardSettingsComponent {

    fun viewModelFactory(): ViewModelCreator<WizardSettingsViewModel>

    fun interface Factory {
        fun create(): WizardSettingsComponent
    }
}
