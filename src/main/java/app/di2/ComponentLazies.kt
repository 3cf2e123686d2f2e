package app.di2

import androidx.lifecycle.ViewModelStoreOwner

/**
 * The component is created once per store owner and kept across configuration changes.
 */
internal fun <T> ViewModelStoreOwner.viewModelComponent(
    componentProvider: () -> T
): Lazy<T> {
    return ViewModelLazy2(this, componentProvider)
}
