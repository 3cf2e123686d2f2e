package core

import app.container.SettingsHolder
import app.screens.ScreenProvider
import config2.ConfigProvider
import navcomponent.BottomSheetNavComponent
import payment.settings.PaymentSettings

/**
 * The root component a host activity provides to its fragments.
 */
interface BaseComponent {

    /** The external link screen's component. */
    fun externalLinkComponentBuilder(): ScreenProvider.ScreenProviderFactory

    /** The split info screen's component. */
    fun getPaymentSettings(): PaymentSettings.SettingsProvider

    /** The split error screen's component. */
    fun splitErrorComponentFactory(): SettingsHolder.Factory

    /** The cashback info screen's component. */
    val payFeature: ConfigProvider.ConfigComponent

    /** The bottom-sheet container's component. */
    fun bottomSheetNavComponentBuilder(): BottomSheetNavComponent.Builder
}
