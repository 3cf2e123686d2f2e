/*
 * ViewModel factory that ignores the requested class and returns whatever the lambda builds.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LambdaViewModelFactory<VM : ViewModel>(private val viewModelProvider: () -> VM) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked, so a mismatched modelClass fails where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        viewModelProvider() as T
}
