/*
 * A companion factory creates a ComponentStore and wraps a map of feature classes to providers in
 * a FeatureRegistry; @JvmSuppressWildcards keeps Java signatures wildcard-free.
 */
package features

import feature.ComponentStore
import feature.Feature
import feature.FeatureProvider
import feature.FeatureRegistry

interface FeatureSet {

    companion object FeatureFactory {

        fun createDefaults(): ComponentStore = ComponentStore()

        fun createRegistry(
            features: Map<Class<out Feature>, @JvmSuppressWildcards FeatureProvider>
        ): FeatureRegistry = FeatureRegistry(features)
    }
}
