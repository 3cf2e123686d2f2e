/*
 * Supplies AuthFeature from one AuthComponent. The component is looked up first in this instance,
 * then in a weakly held map in the shared config, and is created only when both lookups miss.
 */
package app.di4

import app.auth3.AuthComponent
import app.auth3.AuthComponentProvider
import auth.feature.AuthFeature
import dependencies.ViewDependencies
import feature.FeatureProvider
import javax.inject.Provider
import java.lang.ref.WeakReference

internal class DependencyComponentProvider(
    private val dependenciesProvider: Provider<ViewDependencies>
): FeatureProvider {

    private var cachedComponent: AuthComponent? = null

    override val feature: AuthFeature
        get() = cachedComponent?.authApi ?: createComponent()

    private fun createComponent(): AuthFeature {

        // The provider is queried only on a miss, so a cached component never triggers it.
        val localDependencies = dependenciesProvider.get()
        val store = localDependencies.config

        // Reuse a component still held by the shared store, otherwise create one and store it weakly
        val existingComponent = store.components.get(key = AuthFeature::class.java)?.get()

        val createdComponent = existingComponent as? AuthComponent
            ?: AuthComponentProvider.create(dependencies = localDependencies).also { component ->

                store.components.put(key = AuthFeature::class.java, value = WeakReference(component))

            }

        // Holding the component strongly here keeps the store's weak reference from being cleared
        // while this provider lives.
        return createdComponent.also { component ->

            cachedComponent = component

        }.authApi
    }
}
