/*
 * Creates ViewModels through a lambda that receives a SavedStateHandle, backed by the owner's
 * saved-state registry. The secondary constructor merges two argument bundles into one set of
 * defaults and passes no explicit handle.
 */
package viewmodel

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class SavedStateViewModelFactory<VM : ViewModel> constructor(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null,
    private val savedStateHandle: SavedStateHandle? = null,
    private val viewModelProvider: (SavedStateHandle) -> VM
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * defaultState (the navigation entry's arguments) fills the handle's defaults under
     * defaultArgs, whose keys win.
     */
    constructor(
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle?,
        defaultState: Bundle?,
        viewModelProvider: (SavedStateHandle) -> VM
    ) : this(
        owner,
        Bundle().apply {
            defaultState?.let(::putAll)
            defaultArgs?.let(::putAll)
        },
        savedStateHandle = null,
        viewModelProvider = viewModelProvider
    )

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // A handle given to the primary constructor takes the place of the one the framework built
        // from the registry and the default arguments.
        return viewModelProvider(savedStateHandle ?: handle) as T
    }
}
