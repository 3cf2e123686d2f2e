/*
 * Stateless singleton that forwards each create call to the factory from FeatureComponentProvider,
 * passing the dependencies through unchanged.
 */
package app.feature

import component2.ComponentDependencies
import component2.ComponentLifecycleObserver
import feature.ComponentFactory

internal object FeatureComponentFactory : ComponentFactory<ComponentLifecycleObserver, FeatureComponent, ComponentDependencies> {

    override fun create(dependencies: ComponentDependencies): FeatureComponent {
        return FeatureComponentProvider.factory().create(dependencies)
    }
}
