package di

import app.feature.NavGraphProviderImpl
import component2.ComponentDependencies
import feature.FeatureProvider
import feature.NavGraphProvider
import oi.a_2

internal class ServiceModule {

    fun provideDefaultService(): NavGraphProvider {
        return NavGraphProviderImpl()
    }

    /**
     * Each call gives a new provider with its own cache.
     */
    fun provideFeatureProvider(
        dependenciesProvider: a_2<ComponentDependencies>
    ): FeatureProvider {
        return ServiceProvider(dependenciesProvider)
    }
}
