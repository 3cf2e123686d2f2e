/*
 * Abstract root component that joins BaseComponent with four dependency interfaces. It exposes the
 * nav graph providers and the navigation map, plus factories and builders for the payment session,
 * nav graph, card, wallet, order, bank selection, settings, feature and payment result components.
 * PaymentSessionBase extends it.
 */
package app.di3

import app.navigation.FeatureNavigation
import card.CardFeatures
import component2.ComponentDependencies
import core.BaseComponent
import dependencies.ViewDependencies
import feature.ComponentsStoreProvider
import feature.FeatureComponent
import feature.ProjectFeatureDependencies
import feature.NavGraphProvider
import navgraph.NavGraphComponent
import order.OrderComponent
import main.PaymentActivityViewModel
import resultcomponent.PaymentResultComponent
import wallet.WalletComponent

internal abstract class AppComponent : BaseComponent,
    ProjectFeatureDependencies,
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

    abstract fun bankSelectionComponentFactory(): app.banks.di.BankSelectionComponent.Factory

    abstract fun wizardSettingsComponentFactory(): settingsdi.WizardSettingsComponent.Factory

    /**
     * The user settings component comes from a Builder, unlike the wizard settings component,
     * which comes from a Factory.
     */
    abstract fun userSettingsComponentBuilder(): settingsdi.UserSettingsComponent.Builder

    abstract fun featureComponentFactory(): FeatureComponent.Factory

    abstract fun paymentResultComponentFactory(): PaymentResultComponent.Factory
}
