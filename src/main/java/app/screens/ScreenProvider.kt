/*
 * Supplies the view-model factory for the external-link screen, with a nested creator type for the
 * provider.
 */
package app.screens

import app.externallink.presentation.ExternalLinkViewModel
import component.ComponentCreator

interface ScreenProvider {

    fun getScreen(): ExternalLinkViewModel.Factory

    interface ScreenProviderFactory : ComponentCreator<ScreenProvider>
}
