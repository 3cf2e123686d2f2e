package app.di3

import app.analytics.di.FeatureComponents
import app.navigation.FeatureNavigation
import card.CardFeatures
import component2.ComponentDependencies
import dependencies.ViewDependencies
import feature.ComponentsStoreProvider
import feature.FeatureDependencies
import feature.NavGraphProvider
import navgraph.NavGraphComponent
import order.OrderComponent
import main.PaymentActivityViewModel
import wallet.WalletComponent

/**
 * A subclass supplies every abstract member; the listed interfaces let this object be passed
 * wherever any of them is expected.
 */
abstract class AppComponent : FeatureComponents(),
    FeatureDependencies,
    ComponentDependencies,
    ViewDependencies,
    ComponentsStoreProvider {

    abstract val eventSubscribers: Set<NavGraphProvider>

    abstract val adapters: Map<Class<out FeatureNavigation>, @JvmSuppressWildcards FeatureNavigation>

    abstract val paymentSessionFactory: PaymentActivityViewModel.Factory

    abstract val boltRepository: NavGraphComponent.Factory

    abstract val cardFeatures: CardFeatures.Factory

    abstract val walletFeatures: WalletComponent.Factory

    abstract val orderFeatures: OrderComponent.Factory
}
