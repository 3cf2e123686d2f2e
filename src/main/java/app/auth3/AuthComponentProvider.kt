/*
 * Builds an AuthComponent on each call by taking the factory from AuthComponentFactoryHolder and
 * passing the ViewDependencies to it unchanged.
 */
package app.auth3

import auth.feature.AuthFeature
import dependencies.ViewDependencies
import feature.ComponentFactory

/**
 * Создаёт [AuthComponent].
 */
public object AuthComponentProvider : ComponentFactory<AuthFeature, AuthComponent, ViewDependencies> {

    override fun create(
        dependencies: ViewDependencies
    ): AuthComponent {
        return AuthComponentFactoryHolder
            .get()
            .create(dependencies)
    }
}
