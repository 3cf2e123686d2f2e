/*
 * Extends Feature with one hook that receives an Android Lifecycle to observe.
 */
package component2

import androidx.lifecycle.Lifecycle
import feature.Feature

internal interface ComponentLifecycleObserver : Feature {
    fun observeLifecycle(lifecycle: Lifecycle)
}
