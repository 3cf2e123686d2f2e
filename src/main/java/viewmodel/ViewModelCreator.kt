/*
 * Two ways to obtain a ViewModel: a ready instance, or one built from a SavedStateHandle.
 */
package viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

sealed interface ViewModelCreator<TViewModel : ViewModel> {

    interface ViewModelSupplier<TViewModel : ViewModel> : ViewModelCreator<TViewModel> {

        val viewModel: TViewModel
    }

    interface SavedStateViewModelCreator<TViewModel : ViewModel> : ViewModelCreator<TViewModel> {

        fun create(savedStateHandle: SavedStateHandle): TViewModel
    }
}
