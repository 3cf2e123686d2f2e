/*
 * Assembles each payment session's dependencies by hand as javax.inject providers. Every
 * createSession call makes a fresh SessionComponentImpl, so sessions share only what the outer
 * factory holds: the analytics dependencies, the web view auth source and the remote config
 * client. Inside a session most providers go through doubleCheck, whose Dagger DoubleCheck is
 * synchronized so concurrent first calls still get one instance. Each such provider builds on its
 * first get() and pulls its own dependencies at that moment, so one network call can create the
 * auth facade, connectivity monitor, retry policy and remote config.
 */
package di3

import android.content.SharedPreferences
import api.pay.ApiWithBaseUrl
import api.pay.PayApi
import api.pay.YPayApiImpl
import app.analytics.di.AnalyticsDependencies
import app.auth.AuthFacade
import app.auth.AuthFacadeImpl
import app.auth.AuthTokenFileCache
import app.auth.AuthTokenMemoryCache
import app.auth.AuthTokenRepositoryImpl
import app.backend.usecases.BackendUnitTokenUseCase
import app.backend.usecases.BackendUnitUseCase
import app.cashback.batch.CashbackBatchWorker
import app.converter.AmountRangeConverter
import app.converter.AuthMethodConverter
import app.converter.CardInfoConverter
import app.converter.CartConverter
import app.converter.CartItemQuantityConverter
import app.converter.CartItemsConverter
import app.converter.CartTotalConverter
import app.converter.ContactInfoConverter
import app.converter.CouponsConverter
import app.converter.CurrencyConverter
import app.converter.CustomerConverter
import app.converter.DiscountsConverter
import app.converter.MarkQuantityConverter
import app.converter.MeasurementsConverter
import app.converter.MetadataConverter
import app.converter.OrderConverter
import app.converter.PaymentsOperatorConverter
import app.converter.ReceiptConverter
import app.converter.SupplierConverter
import app.converter.TransferOperatorConverter
import app.converter.YaBankConverter
import app.di.NavigationBindingsModule
import app.di3.PaymentComponentImpl
import app.di3.PaymentSessionBase
import app.form.CachedFormId
import app.form.FormIdGenerator
import app.metrica2.MetricaReporter
import app.net.connectivity.ConnectivityMonitor
import app.net.connectivity.NetworkConnectionObserver
import app.network.order.BackendGetOrderByUrlUseCase
import app.network.usecases2.BackendGetBeltaNoUseCase
import app.network.usecases2.BackendGetUserPaymentMethodsUseCase
import app.orderdetails.OrderDetailsRepository
import app.payment.ui.PayActivityIntentFactory
import app.paymentcards.BeltaNoRepository
import app.paymentcards.UserPaymentMethodsRepository
import app.remoteconfig.ConfigProvider
import app.remoteconfig.RemoteConfigImpl
import app.remoteconfig.RetryPolicyProvider
import app.settings.data.UserSettingsRepository
import app.state.OperationsRepository
import app.usecase.BackendUseCase
import app.user.UserDetailsRepository
import app.webview.WebViewAuthSource
import backend.BackendPollTransactionUseCase
import backend.BackendStartTransactionUseCase
import card.processor.CheckoutFactory
import card.processor.OrderFactory
import card.processor.PaymentFactory
import card.processor.ReceiptFactory
import card.processor.SessionFactory
import com.yandex.pay.inapps.PaymentSessionKey
import com.yandex.pay.inapps.SessionConfig
import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import di2.CoreModule
import di2.PaymentNetworkModule
import flags.ConfigSource
import javax.inject.Provider
import json.JsonStringDecoder
import metrics.ErrorReporter
import metrics.RequestMetricsReporter
import network.MobilePaymentApi2
import network.header.NetworkFacade
import network.interceptor.AppInfoInterceptor
import network.interceptor.AuthInterceptor
import network.interceptor.FormIdInterceptor
import network.interceptor.NetworkConnectionInterceptor
import network.interceptor.SessionIdInterceptor
import network.tools.NetworkDrawableLoader
import app.trust.TrustNetworkFacade
import pay.billingemail.GetBillingEmailUseCase
import payment.interactor.PaymentInteractor
import payment.interactor.PaymentInteractorUrlFlow
import repositories.CashbackBatchRepository
import session.SessionId
import sessionbinding.BackendSessionBindingUseCase
import sources.SessionSource
import usecase.BackendUseCaseWrapper
import usecase.backend.BackendConfigsUseCase
import usecase.backend.PaymentMethodsUseCase
import user.BackendGetUserDetailsUseCase
import user.BackendGetUserSettingsUseCase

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

    // Every call returns a new component with its own scoped instances; two calls with the same
    // key share nothing beyond the outer factory's constructor arguments.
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

        // The outer qualifier is required: the inner property has the same name, so an unqualified
        // read would call this getter again and recurse.
        val webViewAuthSource: WebViewAuthSource get() = this@SessionComponentFactory.webViewAuthSource

        // InstanceFactory hands back the same config object on every get(), with no caching
        // needed.
        val baseConfigProvider: Provider<BaseConfig> = InstanceFactory.create(config)

        // One SessionId serves the whole session; the form id, the metrica reporter and the
        // session id interceptor all read this same instance.
        val sessionIdProvider: Provider<SessionId> =
            doubleCheck(PaymentsClientProvider.create { SessionSource() })

        // baseConfigProvider and sessionIdProvider are read as values right here, so both must be
        // declared above. The Provider { } lambdas further down read fields only when called and
        // do not share this constraint.
        private val sessionConfigProvider: Provider<SessionConfig> =
            doubleCheck(SessionConfigProvider.create(baseConfigProvider, sessionIdProvider))

        // The generator receives the session id on the first get(), which also creates the session
        // id if nothing has yet.
        val formIdProvider: Provider<CachedFormId> =
            doubleCheck(AnalyticsProvider.create { FormIdGenerator(sessionIdProvider.get()) })

        private val metricaProvider: Provider<ErrorReporter> = doubleCheck(
            Provider {
                // Built once on first get(). It pulls merchant data from the base config plus the
                // session and form ids, so reading metrica triggers those providers too.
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
                // The outer remoteConfigClient is shared across sessions, while the session
                // params, derived from the session config, and the logger, backed by this
                // session's metrica, stay per session.
                RemoteConfigImpl(
                    SessionParamsProvider.create(sessionConfigProvider).get(),
                    analytics.coroutineScopes,
                    remoteConfigClient.get(),
                    LoggerProvider.create(metricaProvider).get(),
                )
            }
        )

        // Retry policy depends on remote config, so the first get() here, for example when the
        // network facade is built, creates the remote config too.
        val retryPolicyProvider: Provider<RetryPolicyProvider> =
            doubleCheck(PaymentSessionProvider.create(remoteConfigProvider))

        // One connectivity monitor serves the session; networkClient and the connection
        // interceptor both wrap this instance.
        val connectivityMonitorProvider: Provider<ConnectivityMonitor> =
            doubleCheck(Provider { CoreModule().provideCoreImpl(analytics.context) })

        // Preferences are opened once per session from the app context and a value StorageProvider
        // derives from the base config.
        val preferencesProvider: Provider<SharedPreferences> = doubleCheck(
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
                // The token repository layers an in-memory cache over a file cache on the
                // session's preferences. It then passes through provideFlowNavigator; the facade
                // built on it passes through provideNavigator.
                val navigationBindings = NavigationBindingsModule()
                val tokenRepository = navigationBindings.provideFlowNavigator(
                    AuthTokenRepositoryImpl(AuthTokenMemoryCache(), AuthTokenFileCache(preferencesProvider.get()))
                )
                navigationBindings.provideNavigator(AuthFacadeImpl(tokenRepository))
            }
        )

        // Both are getters, so each read goes back to analytics rather than holding a copy.
        private val dispatchers get() = analytics.coroutineDispatchers

        private val scopes get() = analytics.coroutineScopes

        // One decoder, created with the component, is shared by the three request executors, the
        // pay API and the session factory.
        private val decoder = JsonStringDecoder()

        /**
         * One facade for the three backends, on the session's signed-in and anonymous clients.
         */
        val networkFacadeProvider: Provider<NetworkFacade> = doubleCheck(
            Provider {
                val network = PaymentNetworkModule()
                val environment = baseConfigProvider.get().environment
                // The SSL context and all three base URLs are chosen from the same environment in
                // the base config.
                val ssl = network.provideSslContextCreator(environment)
                // The same interceptor instances go to both clients, so both are built on
                // identical session, form, app info and connection interceptors.
                val sessionId = SessionIdInterceptor(sessionIdProvider.get())
                val formId = FormIdInterceptor(formIdProvider.get())
                val appInfo = AppInfoInterceptor(analytics.context)
                val connection = NetworkConnectionInterceptor(connectivityMonitorProvider.get(), retryPolicyProvider.get())
                // The two clients differ only in AuthInterceptor, which the first gets from the
                // session's auth facade; each executor below receives both clients.
                val clients = network.provideHttpClients(
                    network.provideHttpClient(ssl, AuthInterceptor(authFacadeProvider.get()), sessionId, formId, appInfo, connection),
                    network.provideHttpClientWithoutAuth(ssl, sessionId, formId, appInfo, connection),
                )
                // The facade also gets the auth facade itself. Building it triggers auth,
                // connectivity, retry policy, remote config and metrica, all cached afterwards.
                NetworkFacade(
                    dispatchers,
                    network.provideRequestExecutors(
                        MobilePaymentApi2(network.providePaymentBaseUrl(environment), clients, decoder),
                        TrustNetworkFacade(network.provideDiehardBaseUrl(environment), clients, decoder),
                        ApiWithBaseUrl(network.provideWebBaseUrl(environment), clients, decoder),
                    ),
                    authFacadeProvider.get(),
                )
            }
        )

        val payApiProvider: Provider<PayApi> = doubleCheck(
            Provider {
                val network = PaymentNetworkModule()
                // YPayApiImpl runs on the cached network facade and reports request metrics
                // through the session's metrica; every repository below shares this one API.
                network.bindWebApi(
                    YPayApiImpl(networkFacadeProvider.get(), network.bindPaymentCore(RequestMetricsReporter(metrica)), decoder)
                )
            }
        )

        /**
         * The operations the polling records; the code challenge reads them back.
         */
        val operationsRepositoryProvider: Provider<OperationsRepository> = doubleCheck(Provider { OperationsRepository() })

        val orderDetailsRepositoryProvider: Provider<OrderDetailsRepository> = doubleCheck(
            Provider {
                // The receipt converter is built first because the cart items converter takes it.
                // MeasurementsConverter is created twice, once for items and once for the cart.
                val receipts = ReceiptConverter(
                    SupplierConverter(),
                    OrderConverter(TransferOperatorConverter(), PaymentsOperatorConverter()),
                    MarkQuantityConverter(),
                )
                val carts = CartConverter(
                    CartItemsConverter(CartItemQuantityConverter(), MeasurementsConverter(), receipts),
                    CartTotalConverter(), MeasurementsConverter(), CouponsConverter(), DiscountsConverter(),
                )
                // Orders are fetched by URL through the pay API and converted with the cart,
                // metadata, contact and currency converters.
                OrderDetailsRepository(
                    scopes,
                    BackendUseCaseWrapper(
                        BackendGetOrderByUrlUseCase(
                            dispatchers, payApiProvider.get(), carts, MetadataConverter(), ContactInfoConverter(), CurrencyConverter(),
                        )
                    ),
                )
            }
        )

        val userPaymentMethodsRepositoryProvider: Provider<UserPaymentMethodsRepository> = doubleCheck(
            Provider {
                // The API is read once and given to both the payment methods use case and the
                // BeltaNoRepository config use case.
                val api = payApiProvider.get()
                UserPaymentMethodsRepository(
                    scopes,
                    PaymentMethodsUseCase(
                        BackendGetUserPaymentMethodsUseCase(dispatchers, CardInfoConverter(AuthMethodConverter(), YaBankConverter()), api)
                    ),
                    BeltaNoRepository(scopes, BackendConfigsUseCase(BackendGetBeltaNoUseCase(dispatchers, AmountRangeConverter(), api))),
                )
            }
        )

        val userDetailsRepositoryProvider: Provider<UserDetailsRepository> = doubleCheck(
            Provider {
                // User details come through the pay API, with a NetworkDrawableLoader built on the
                // app context and dispatchers.
                UserDetailsRepository(
                    scopes,
                    BackendUnitTokenUseCase(
                        BackendGetUserDetailsUseCase(dispatchers, payApiProvider.get(), NetworkDrawableLoader(analytics.context, dispatchers))
                    ),
                )
            }
        )

        val userSettingsRepositoryProvider: Provider<UserSettingsRepository> = doubleCheck(
            Provider {
                // Settings are fetched through the pay API and converted with CustomerConverter.
                UserSettingsRepository(
                    scopes,
                    BackendUnitUseCase(BackendGetUserSettingsUseCase(dispatchers, CustomerConverter(), payApiProvider.get())),
                )
            }
        )

        /**
         * A new interactor and its processors on each get(): each payment's component keeps its
         * own, so a payment starts from a clean flow state.
         */
        val paymentInteractorProvider: Provider<PaymentInteractor> =
            ConfigRepositoryProvider.create(
                Provider {
                    // Session-scoped pieces are read from their cached providers, so every new
                    // interactor shares the same config, API, auth facade and repositories.
                    val config = baseConfigProvider.get()
                    val api = payApiProvider.get()
                    val auth = authFacadeProvider.get()
                    val orders = orderDetailsRepositoryProvider.get()
                    val methods = userPaymentMethodsRepositoryProvider.get()
                    val billingEmail = GetBillingEmailUseCase(
                        dispatchers, userDetailsRepositoryProvider.get(), userSettingsRepositoryProvider.get(),
                    )
                    // These are built fresh on each get(); poll still records into the session's
                    // single operations repository.
                    val cashback = CashbackBatchWorker(dispatchers, CashbackBatchRepository())
                    val binding = BackendUseCase(BackendSessionBindingUseCase(dispatchers, api))
                    val start = ReceiptProvider.provideInstance(BackendStartTransactionUseCase(dispatchers, api))
                    val poll = TransactionProvider.provideInstance(
                        BackendPollTransactionUseCase(dispatchers, api, metrica, operationsRepositoryProvider.get())
                    )
                    // The five factories take mostly the same inputs. Checkout and Receipt get no
                    // session binding, and Session takes the decoder where Payment and Order take
                    // the payment methods.
                    PaymentInteractorUrlFlow(
                        metrica,
                        PaymentFactory.newInstance(config, cashback, auth, billingEmail, orders, binding, start, poll, metrica, methods),
                        SessionFactory.newInstance(config, cashback, auth, billingEmail, orders, binding, start, poll, decoder, metrica),
                        OrderFactory.newInstance(config, cashback, auth, billingEmail, orders, binding, start, poll, metrica, methods),
                        CheckoutFactory.newInstance(config, cashback, auth, billingEmail, orders, start, poll, metrica),
                        ReceiptFactory.newInstance(config, cashback, auth, billingEmail, orders, start, poll, metrica),
                        scopes,
                    )
                }
            )

        // A getter, so the reporter is built on the first read of metrica, including reads from
        // inside the provider lambdas above.
        override val metrica: ErrorReporter get() = metricaProvider.get()

        // Receives this while intentFactory below is still unassigned, since Kotlin initializes
        // properties in declaration order; the factory must not read it during this call.
        override val configProvider: PaymentSessionBase.Factory = PaymentComponentImpl.factory(this)

        // Built eagerly from the session key and config the component was created with.
        override val intentFactory: PayActivityIntentFactory =
            PayActivityIntentFactory(paymentSessionKey, config)

        // Each read makes a new observer through CoreModule, all over the session's one
        // connectivity monitor.
        override val networkClient: NetworkConnectionObserver
            get() = CoreModule().bindNetworkConnectionObserver(connectivityMonitorProvider.get())

        // Reads through the cached provider, so the first read creates the session config and,
        // with it, the session id.
        override val sessionConfig: SessionConfig get() = sessionConfigProvider.get()
    }
}
