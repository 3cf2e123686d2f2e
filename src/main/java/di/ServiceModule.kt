/*
 * Supplies the default NavGraphProvider implementation and a FeatureProvider backed by
 * ServiceProvider.
 */
package di

import app.feature.NavGraphProviderImpl
import component2.ComponentDependencies
import feature.FeatureProvider
import feature.NavGraphProvider
import javax.inject.Provider

internal class ServiceModule {

    fun provideDefaultService(): NavGraphProvider {
        return NavGraphProviderImpl()
    }

    fun provideFeatureProvider(
        dependenciesProvider: Provider<ComponentDependencies>
    ): FeatureProvider {
        // The Provider is passed on unresolved, so dependencies are fetched only when
        // ServiceProvider first builds its component.
        return ServiceProvider(dependenciesProvider)
    }
}
