/*
 * Factory methods return new auth objects on each call: a component provider over the given
 * dependencies, and a nav graph provider.
 */
package app.di4

import app.auth3.AuthNavGraphProvider
import dependencies.ViewDependencies
import feature.FeatureProvider
import feature.NavGraphProvider
import javax.inject.Provider

class DependencyFactory {

    fun createComponentProvider(dependenciesProvider: Provider<ViewDependencies>): FeatureProvider {

        return DependencyComponentProvider(dependenciesProvider = dependenciesProvider)

    }

    fun createEntryStore(): NavGraphProvider {

        return AuthNavGraphProvider()
    }

}
