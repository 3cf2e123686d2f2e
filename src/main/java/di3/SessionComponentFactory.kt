package di3

import android.content.SharedPreferences
import app.analytics.di.AnalyticsDependencies
import app.auth.AuthFacade
import app.auth.AuthFacadeImpl
import app.auth.AuthTokenFileCache
import app.auth.AuthTokenMemoryCache
import app.auth.AuthTokenRepositoryImpl
import app.di.NavigationBindingsModule
import app.di3.PaymentComponentImpl
import app.di3.PaymentSessionBase
import app.form.CachedFormId
import app.form.FormIdGenerator
import app.metrica2.MetricaReporter
import app.net.connectivity.ConnectivityMonitor
import app.net.connectivity.NetworkConnectionObserver
import app.payment.ui.PayActivityIntentFactory
import app.remoteconfig.ConfigProvider
import app.remoteconfig.RemoteConfigImpl
import app.remoteconfig.RetryPolicyProvider
import app.webview.WebViewAuthSource
import com.yandex.pay.inapps.PaymentSessionKey
import com.yandex.pay.inapps.SessionConfig
import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import di2.CoreModule
import flags.ConfigSource
import javax.inject.Provider
import metrics.ErrorReporter
import session.SessionId
import sources.SessionSource

/**
 * A provider that creates its instance once, on first get(). Typed on javax.inject.Provider, so a
 * Dagger factory and a lambda pass alike.
 */
internal fun <T : Any> doubleCheck(provider: Provider<T>): Provider<T> = DoubleCheck.provider<Provider<T>, T>(provider)

/**
 * Builds the component of each payment session by hand, one provider per dependency, on the
 * feature's analytics dependencies.
 */
internal class SessionComponentFactory(
    private val analytics: AnalyticsDependencies,
    private val webViewAuthSource: WebViewAuthSource,
    private val remoteConfigClient: Provider<ConfigProvider>,
) : PaymentSessionComponent.Factory {

    override fun createSession(
        paymentSessionKey: PaymentSessionKey,
        config: BaseConfig,
    ): PaymentSessionComponent = SessionComponentImpl(paymentSessionKey, config)

    /**
     * Scoped providers are wrapped in DoubleCheck, so the session keeps one instance of each.
     */
    internal inner class SessionComponentImpl(
        paymentSessionKey: PaymentSessionKey,
        config: BaseConfig,
    ) : PaymentSessionComponent {

        val analyticsDependencies: AnalyticsDependencies get() = analytics

        val webViewAuthSource: WebViewAuthSource get() = this@SessionComponentFactory.webViewAuthSource

        val baseConfigProvider: Provider<BaseConfig> = InstanceFactory.create(config)

        val sessionIdProvider: Provider<SessionId> =
            doubleCheck(PaymentsClientProvider.create { SessionSource() })

        private val sessionConfigProvider: Provider<SessionConfig> =
            doubleCheck(SessionConfigProvider.create(baseConfigProvider, sessionIdProvider))

        val formIdProvider: Provider<CachedFormId> =
            doubleCheck(AnalyticsProvider.create { FormIdGenerator(sessionIdProvider.get()) })

        private val metricaProvider: Provider<ErrorReporter> = doubleCheck(
            Provider {
                MetricaReporter(
                    MerchantDataProvider.create(baseConfigProvider).get(),
                    analytics.context,
                    analytics.analyticsReporter,
                    sessionIdProvider.get(),
                    formIdProvider.get(),
                    analytics.analyticsLogger,
                    analytics.coroutineScopes,
                )
            }
        )

        /**
         * The remote config starts fetching for the session's merchant when it is first asked for.
         */
        val remoteConfigProvider: Provider<ConfigSource> = doubleCheck(
            Provider {
                RemoteConfigImpl(
                    SessionParamsProvider.create(sessionConfigProvider).get(),
                    analytics.coroutineScopes,
                    remoteConfigClient.get(),
                    LoggerProvider.create(metricaProvider).get(),
                )
            }
        )

        val retryPolicyProvider: Provider<RetryPolicyProvider> =
            doubleCheck(PaymentSessionProvider.create(remoteConfigProvider))

        val connectivityMonitorProvider: Provider<ConnectivityMonitor> =
            doubleCheck(Provider { CoreModule().provideCoreImpl(analytics.context) })

        private val preferencesProvider: Provider<SharedPreferences> = doubleCheck(
            SharedPreferencesProvider.create(
                Provider { analytics.context },
                StorageProvider.create(baseConfigProvider),
            )
        )

        /**
         * The sign-in state is kept for the session, its token in the session's preferences.
         */
        val authFacadeProvider: Provider<AuthFacade> = doubleCheck(
            Provider {
                val navigationBindings = NavigationBindingsModule()
                val tokenRepository = navigationBindings.provideFlowNavigator(
                    AuthTokenRepositoryImpl(AuthTokenMemoryCache(), AuthTokenFileCache(preferencesProvider.get()))
                )
                navigationBindings.provideNavigator(AuthFacadeImpl(tokenRepository))
            }
        )

        override val metrica: ErrorReporter get() = metricaProvider.get()

        override val configProvider: PaymentSessionBase.Factory = PaymentComponentImpl.factory(this)

        override val intentFactory: PayActivityIntentFactory =
            PayActivityIntentFactory(paymentSessionKey, config)

        override val networkClient: NetworkConnectionObserver
            get() = CoreModule().bindNetworkConnectionObserver(connectivityMonitorProvider.get())

        override val sessionConfig: SessionConfig get() = sessionConfigProvider.get()
    }
}
