/*
 * Gets a component through ViewModelProvider on the owner's store and caches it locally. The
 * provider lambda runs only when no ComponentViewModel is stored yet, so later lazies on the same
 * owner reuse the stored component.
 */
package app.di2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import viewmodel.LambdaViewModelFactory

/**
 * Lazily obtains a component kept in a [ComponentViewModel] of [storeOwner] and caches it.
 */
internal class ViewModelLazy2<T>(
    private val storeOwner: ViewModelStoreOwner,
    private val componentProvider: () -> T
) : Lazy<T> {

    private var cachedValue: T? = null

    override val value: T
        get() {
            val cached = cachedValue
            // A null component is never cached, so with a null component each access goes through
            // the provider again.
            if (cached != null) {
                return cached
            }
            val viewModelFactory = LambdaViewModelFactory {
                ComponentViewModel(componentProvider.invoke())
            }
            val viewModelProvider = ViewModelProvider(storeOwner, viewModelFactory)
            // The lookup is keyed by the ComponentViewModel class alone, so one owner's store
            // holds one such component, whatever T is requested.
            val component = viewModelProvider[ComponentViewModel::class.java].component as T
            cachedValue = component
            return component
        }

    override fun isInitialized(): Boolean {
        return cachedValue != null
    }
}
