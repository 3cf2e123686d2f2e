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

internal object ComponentLazies {

    /**
     * The component lives as long as owner: a fragment, or a back stack entry such as the payment
     * graph's, whose screens then share it.
     */
    fun <T> lazyComponent(owner: ViewModelStoreOwner, componentProvider: () -> T): Lazy<T> =
        owner.viewModelComponent(componentProvider)
}
