/*
 * Callback that receives a loaded item list and is meant to be called on the main thread.
 */
package app.navigation

import androidx.annotation.MainThread

interface ItemsCallback<in T> {

    @MainThread
    fun onItemsLoaded(items: List<T>)
}
