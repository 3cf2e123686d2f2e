/*
 * Resolves the feature's ComponentLifecycleObserver from a FeatureComponent. It first uses its own
 * cached component, then one shared through the config's components map, and creates a new one
 * only when neither is available.
 */
package di

import app.feature.FeatureComponent
import app.feature.FeatureComponentFactory
import component2.ComponentDependencies
import component2.ComponentLifecycleObserver
import feature.FeatureProvider
import javax.inject.Provider
import java.lang.ref.WeakReference

internal class ServiceProvider(
    private val dependenciesProvider: Provider<ComponentDependencies>
) : FeatureProvider {

    private var cachedComponent: FeatureComponent? = null

    override val feature: ComponentLifecycleObserver get() {
        // Once a component is cached, every later read reuses it and createComponent is not called
        // again.
        return cachedComponent?.dependencies() ?: createComponent()
    }

    private fun createComponent(): ComponentLifecycleObserver {
        val dependencies = dependenciesProvider.get()
        val config = dependencies.config
        // Components are shared through the config and held by weak references
        val component = config.components[ComponentLifecycleObserver::class.java]?.get() as? FeatureComponent
            ?: FeatureComponentFactory.create(dependencies).also {
                // The map holds only a weak reference, while cachedComponent keeps the strong one.
                config.components[ComponentLifecycleObserver::class.java] = WeakReference(it)
            }

        cachedComponent = component as FeatureComponent
        return component.dependencies()
    }
}
