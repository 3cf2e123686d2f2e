/*
 * Keeps a single factory that builds sign-in components from their dependencies. Each component
 * gets its own token channel, shared by its feature and by the view-model factory built from the
 * dependencies' navigator, host, resources and analytics.
 */
package app.auth3

import auth.AuthViewModel
import auth.CheckoutViewModelFactory
import auth.CheckoutViewModelFactoryImpl
import auth.UseCaseFactory
import auth.feature.AuthFeature
import authimpl.AuthFeatureImpl
import javax.inject.Provider
import providers.singleton.TokenChannel

/**
 * Holds the factory of the sign-in component. The component's feature and its screen share one
 * token channel: the screen submits the token the sign-in SDK returned, the feature's state yields it.
 */
internal object AuthComponentFactoryHolder {

    /**
     * Each create makes a new TokenChannel, so no two components share one.
     */
    private val factory = AuthComponent.AuthComponentFactory { dependencies ->
        val tokenChannel = TokenChannel()
        // The auth client is passed as a lambda and is built from context2 only when the use-case
        // factory calls it.
        val contractProvider = UseCaseFactory.create { AuthSdkHolder.createAuthClient(dependencies.context2) }
        object : AuthComponent {
            override val authApi: AuthFeature = AuthFeatureImpl(dependencies.host, tokenChannel)

            override val navigation: AuthViewModel.Factory = CheckoutViewModelFactoryImpl.provideFactory(
                CheckoutViewModelFactory.create(
                    Provider { dependencies.navigator },
                    Provider { dependencies.host },
                    Provider { dependencies.resources },
                    Provider { dependencies.analytics },
                    contractProvider,
                    Provider { tokenChannel },
                )
            ).get()
        }
    }

    fun get(): AuthComponent.AuthComponentFactory = factory
}
