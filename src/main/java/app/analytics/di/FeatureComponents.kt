/*
 * Gives subclasses a place to supply factories for seven feature components. Each abstract getter
 * returns the Factory of a different type, and the method names do not match those types. For
 * example, getSearchComponent yields ConfigHolder.Factory.
 */
package app.analytics.di

import app.component.ComponentProvider
import app.config.api.ConfigHolder
import app.container.SettingsHolder
import app.screen.ScreenDependencies
import app.screens.ScreenProvider
import config2.ConfigProvider
import payment.settings.PaymentSettings

abstract class FeatureComponents {
    abstract fun getAppComponent(): ComponentProvider.Factory

    abstract fun getSearchComponent(): ConfigHolder.Factory

    abstract fun getStoriesComponent(): ConfigProvider.Factory

    abstract fun getCountryComponent(): SettingsHolder.Factory

    abstract fun getCashbackScreenComponent(): ScreenProvider.Factory

    abstract fun getRegionComponent(): PaymentSettings.Factory

    abstract fun getBottomSheetComponent(): ScreenDependencies.Factory
}
