/*
 * Binds interfaces to implementations: each provider returns the injected implementation
 * unchanged, typed as AuthFacade or AuthTokenRepository.
 */
package app.di

import app.auth.AuthFacade
import app.auth.AuthFacadeImpl
import app.auth.AuthTokenRepository
import app.auth.AuthTokenRepositoryImpl

internal class NavigationBindingsModule {

    fun provideNavigator(
        impl: AuthFacadeImpl
    ): AuthFacade {
        return impl
    }

    fun provideFlowNavigator(
        impl: AuthTokenRepositoryImpl
    ): AuthTokenRepository {
        return impl
    }
}
