/*
 * Builds one BottomSheetRouterImpl and one FullscreenRouterImpl from AppScopes, and hands each
 * impl back under two interfaces: a NavigatorBinding and its router-side type.
 */
package app.di3

import app.concurrency.AppScopes
import app.navigation.NavigatorBinding
import app.navigation.bottomsheet.BottomSheetNavigator
import app.navigation.bottomsheet.BottomSheetRouter
import app.navigation.bottomsheet.BottomSheetRouterImpl
import app.navigation2.CommandRouter
import app.navigation2.FullscreenRouterImpl
import app.navigation2.ResultNavigator

internal class ServiceModule {
    /**
     * Returns the given impl unchanged, only upcast, so callers that pass the same instance to
     * both methods reach one router through both interfaces.
     */
    fun provideCacheStore(impl: BottomSheetRouterImpl): NavigatorBinding<BottomSheetNavigator> = impl

    fun provideCacheReader(impl: BottomSheetRouterImpl): BottomSheetRouter = impl

    fun provideSettingsStore(impl: FullscreenRouterImpl): NavigatorBinding<CommandRouter> = impl

    fun provideSettingsReader(impl: FullscreenRouterImpl): ResultNavigator = impl

    fun provideCacheImpl(coroutineScopes: AppScopes) = BottomSheetRouterImpl(coroutineScopes)

    fun provideSettingsImpl(coroutineScopes: AppScopes) = FullscreenRouterImpl(coroutineScopes)
}
