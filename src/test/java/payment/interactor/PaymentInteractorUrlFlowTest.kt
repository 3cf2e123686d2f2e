package payment.interactor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import api.pay.ApiWithBaseUrl
import api.pay.YPayApiImpl
import app.auth.AuthFacadeImpl
import app.auth.AuthTokenFileCache
import app.auth.AuthTokenMemoryCache
import app.auth.AuthTokenRepositoryImpl
import app.backend.usecases.BackendUnitTokenUseCase
import app.backend.usecases.BackendUnitUseCase
import app.cashback.batch.CashbackBatchWorker
import app.concurrency.DefaultAppDispatchers
import app.concurrency.DefaultAppScopes
import app.config2.RetryPolicyConfig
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
import app.core.ConfigBase
import app.form.CachedFormId
import app.form.FormIdGenerator
import app.net.connectivity.ConnectivityMonitor
import app.network.order.BackendGetOrderByUrlUseCase
import app.network.usecases2.BackendGetBeltaNoUseCase
import app.network.usecases2.BackendGetUserPaymentMethodsUseCase
import app.orderdetails.OrderDetailsRepository
import app.pay.usecases.TokenUseCase
import app.pay.usecases.UseCaseRunner
import app.payment3.PaymentException
import app.payment3.PaymentFlowState
import app.paymentcards.BeltaNoRepository
import app.paymentcards.UserPaymentMethodsRepository
import app.remoteconfig.RetryPolicyProvider
import app.settings.data.UserSettingsRepository
import app.state.OperationsRepository
import app.token.OAuthToken
import app.usecase.BackendUseCase
import app.user.UserDetailsRepository
import backend.BackendPollTransactionUseCase
import backend.BackendStartTransactionUseCase
import card.processor.CardAnonymousTransactionProcessor
import card.processor.CardTransactionProcessor
import card.processor.SbpAnonymousTransactionProcessor
import card.processor.SbpFullPaymentTransactionProcessor
import card.processor.SplitTransactionProcessor
import com.yandex.pay.inapps.base.api.MerchantData
import com.yandex.pay.inapps.base.api.MerchantId
import com.yandex.pay.inapps.base.api.MerchantName
import com.yandex.pay.inapps.data.config.BoltConfig
import di2.PaymentNetworkModule
import environment.Environment
import errors.PaymentErrorInfo
import java.io.File
import java.time.Duration
import json.JsonStringDecoder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import metrics.ErrorReporter
import metrics.RequestMetricsReporter
import network.header.NetworkFacade
import network.header.NetworkType
import network.interceptor.AppInfoInterceptor
import network.interceptor.AuthInterceptor
import network.interceptor.FormIdInterceptor
import network.interceptor.NetworkConnectionInterceptor
import network.interceptor.SessionIdInterceptor
import network.tools.NetworkDrawableLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock
import pay.billingemail.GetBillingEmailUseCase
import payment.interactor.PaymentInteractor.UserPaymentMethod.CardPaymentMethod.AuthorizedCard
import repositories.CashbackBatchRepository
import session.SessionId
import sessionbinding.BackendSessionBindingUseCase
import stubbackend.BackendStandIn
import usecase.BackendUseCaseWrapper
import usecase.backend.BackendConfigsUseCase
import usecase.backend.PaymentMethodsUseCase
import user.BackendGetUserDetailsUseCase
import user.BackendGetUserSettingsUseCase

/**
 * Card payments by Alice through the interactor, its processors and the pay API against the
 * backend stand-in, which decides each order's path. util and timing are instrumented so that the
 * polling timeout runs on Robolectric's clock.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["util", "timing"])
class PaymentInteractorUrlFlowTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Started when JUnit creates the test instance, so there is one server per test, and it is
     * stopped in tearDown.
     */
    private val server = BackendStandIn(File("stubs/stubbackend/backend-data.json")).start()
    private val dispatchers = DefaultAppDispatchers()
    private val scopes = DefaultAppScopes(dispatchers)
    /**
     * A memory cache over a file cache in private shared preferences. The same facade feeds the
     * auth interceptor and every processor, so setting its token once signs all of them in.
     */
    private val authFacade = AuthFacadeImpl(
        AuthTokenRepositoryImpl(
            AuthTokenMemoryCache(),
            AuthTokenFileCache(context.getSharedPreferences("auth", Context.MODE_PRIVATE)),
        )
    )
    /**
     * Drops every analytics and error event and is passed wherever a reporter is needed.
     */
    private val metrica = object : ErrorReporter() {
        override fun sendEvent(event: ConfigBase) = Unit
        override fun sendErrorEvent(event: PaymentErrorInfo) = Unit
    }
    private lateinit var interactor: PaymentInteractorUrlFlow

    @Before
    fun setUp() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // The same validated-network state as the activity tests, which the ConnectivityMonitor
        // built below reads.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // Stored before the clients are built, so the auth interceptor has a token from the first
        // request on.
        runBlocking { authFacade.setToken("token-alice") }

        // The pay API as PaymentNetworkModule builds it, pointed at the stand-in by its setting; the
        // start request sends the user agent an Android runtime sets.
        System.setProperty(PaymentNetworkModule.BACKEND_URL_PROPERTY, server.baseUrl)
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)")
        val network = PaymentNetworkModule()
        val ssl = network.provideSslContextCreator(Environment.PROD)
        // The session and form-id interceptors share one session id, so every request carries the
        // same session and a form id generated from it.
        val sessionId = SessionIdInterceptor(SessionId("session-1"))
        val formId = FormIdInterceptor(CachedFormId(FormIdGenerator(SessionId("session-1"))))
        val appInfo = AppInfoInterceptor(context)
        val retries = object : RetryPolicyProvider {
            // Two retries 10 ms apart keep a failing request from holding the test up.
            override val retryPolicyConfig = RetryPolicyConfig(maxRetriesCount = 2, retriesTimeoutMs = 10)
        }
        val connection = NetworkConnectionInterceptor(ConnectivityMonitor(context), retries)
        // One client includes AuthInterceptor and the other leaves it out, and both share the SSL
        // context and the session, form, app-info and connection interceptors.
        val clients = network.provideHttpClients(
            network.provideHttpClient(ssl, AuthInterceptor(authFacade), sessionId, formId, appInfo, connection),
            network.provideHttpClientWithoutAuth(ssl, sessionId, formId, appInfo, connection),
        )
        val decoder = JsonStringDecoder()
        val web = ApiWithBaseUrl(network.provideWebBaseUrl(Environment.PROD), clients, decoder)
        // Maps the Pay network type to the web repository, and the facade also gets the auth
        // facade.
        val facade = NetworkFacade(dispatchers, mapOf(NetworkType.Pay to network.bindWebRepository(web)), authFacade)
        val api = network.bindWebApi(YPayApiImpl(facade, network.bindPaymentCore(RequestMetricsReporter(metrica)), decoder))

        // The data the processors load, and the processors themselves, by their constructors.
        val receipts = ReceiptConverter(
            SupplierConverter(),
            OrderConverter(TransferOperatorConverter(), PaymentsOperatorConverter()),
            MarkQuantityConverter(),
        )
        // Receipts are converted inside cart items, so the receipt converter is passed down
        // through the items converter.
        val carts = CartConverter(
            CartItemsConverter(CartItemQuantityConverter(), MeasurementsConverter(), receipts),
            CartTotalConverter(), MeasurementsConverter(), CouponsConverter(), DiscountsConverter(),
        )
        // Loads orders by their payment URL through the pay API.
        val orders = OrderDetailsRepository(
            scopes,
            BackendUseCaseWrapper(
                BackendGetOrderByUrlUseCase(
                    dispatchers, api, carts, MetadataConverter(), ContactInfoConverter(), CurrencyConverter(),
                )
            ),
        )
        // The payment methods repository below takes this repository, so it is built first.
        val bankLogos = BeltaNoRepository(
            scopes, BackendConfigsUseCase(BackendGetBeltaNoUseCase(dispatchers, AmountRangeConverter(), api)),
        )
        val cards = CardInfoConverter(AuthMethodConverter(), YaBankConverter())
        val methods = UserPaymentMethodsRepository(
            scopes, PaymentMethodsUseCase(BackendGetUserPaymentMethodsUseCase(dispatchers, cards, api)), bankLogos,
        )
        val userDetails = UserDetailsRepository(
            scopes,
            BackendUnitTokenUseCase(BackendGetUserDetailsUseCase(dispatchers, api, NetworkDrawableLoader(context, dispatchers))),
        )
        val userSettings = UserSettingsRepository(
            scopes, BackendUnitUseCase(BackendGetUserSettingsUseCase(dispatchers, CustomerConverter(), api)),
        )
        // Reads from both the user details and the user settings repositories.
        val billingEmail = GetBillingEmailUseCase(dispatchers, userDetails, userSettings)
        val cashback = CashbackBatchWorker(dispatchers, CashbackBatchRepository())
        val config = BoltConfig(MerchantData(MerchantId("merchant-1"), MerchantName("Demo shop"), null), Environment.PROD)
        // binding, start and poll are shared by all processors, and the two anonymous processors
        // take no session binding.
        val binding = BackendUseCase(BackendSessionBindingUseCase(dispatchers, api))
        val start = TokenUseCase(BackendStartTransactionUseCase(dispatchers, api))
        val poll = UseCaseRunner(BackendPollTransactionUseCase(dispatchers, api, metrica, OperationsRepository()))
        // The interactor gets the card, split and SBP processors plus the two anonymous ones, all
        // built over the same collaborators above.
        interactor = PaymentInteractorUrlFlow(
            metrica,
            CardTransactionProcessor(config, cashback, authFacade, billingEmail, orders, binding, start, poll, metrica, methods),
            SplitTransactionProcessor(config, cashback, authFacade, billingEmail, orders, binding, start, poll, decoder, metrica),
            SbpFullPaymentTransactionProcessor(config, cashback, authFacade, billingEmail, orders, binding, start, poll, metrica, methods),
            CardAnonymousTransactionProcessor(config, cashback, authFacade, billingEmail, orders, start, poll, metrica),
            SbpAnonymousTransactionProcessor(config, cashback, authFacade, billingEmail, orders, start, poll, metrica),
            scopes,
        )
    }

    @After
    fun tearDown() {
        interactor.reset()
        server.stop()
        System.clearProperty(PaymentNetworkModule.BACKEND_URL_PROPERTY)
    }

    private fun pay(order: String) = interactor.processTransaction(
        AuthorizedCard("card-alice-visa", OAuthToken("token-alice")),
        PaymentInteractor.PlusTrial(null),
        "https://pay.example/l/$order",
    )

    /**
     * reified lets the is T check inside the lambda see the requested state type.
     */
    private inline fun <reified T : PaymentFlowState> awaitState(order: String? = null): T = runBlocking {
        // With an order, this starts a payment and watches its flow. Without one, it watches the
        // state the interactor already holds, as the timeout test does after moving the clock.
        val states = order?.let(::pay) ?: interactor.getState()
        withTimeout(30_000) {
            // Stops at the wanted type or at either terminal state, so a wrong outcome is not
            // waited on for the full 30 s. The cast then fails: awaitState<Success>("decline")
            // gets an Error and throws ClassCastException.
            states.first { it is T || it is PaymentFlowState.Error || it is PaymentFlowState.Success }
        } as T
    }

    @Test
    fun cardPaymentIsPolledToSuccess() {
        val success = awaitState<PaymentFlowState.Success>("card").successData

        assertEquals("order-card", success.orderId.value)
        // The card the user paid with comes back in the success data.
        assertEquals("4242", success.userCard?.last4Digits)
        assertTrue(success.metaInfo.isTransactionStateSuccess)
    }

    @Test
    fun declineEndsInTheFailureStateWithItsReason() {
        val error = awaitState<PaymentFlowState.Error>("decline")

        // The cast fails the test if the error is of another kind.
        val declined = error.exception as PaymentException.DeclinedException
        assertEquals(PaymentException.DeclinedException.ReasonCode.NOT_ENOUGH_FUNDS, declined.reasonCode)
        assertEquals("order-decline", error.transactionData?.orderId?.value)
    }

    @Test
    fun orderCheckedByCodeAsksForTheCode() {
        val challenge = awaitState<PaymentFlowState.ElvaZoChallenge>("code")

        assertEquals("+79000000000", challenge.phone?.value)
        assertEquals(3, challenge.submitBudget)
    }

    @Test
    fun orderCheckedBy3dsOpensTheChallengePage() {
        val challenge = awaitState<PaymentFlowState.ThreeDSChallenge>("3ds")

        assertEquals("${server.baseUrl}challenge/tx-1", challenge.challengeUrl)
        // Only the cookie values are compared, and the value carries the user's token.
        assertEquals(listOf("Session_id=OAUTH_PREFIXtoken-alice"), challenge.cookies.map { it.value })
    }

    @Test
    fun pollThatNeverEndsStopsAtTheTimeout() {
        // Waits until polling is under way with the challenge shown.
        awaitState<PaymentFlowState.ThreeDSChallenge>("3ds")
        // Moves Robolectric's clock, which the instrumented util and timing packages read, forward
        // 16 minutes. The test expects this to pass the polling limit.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(16))

        // No order is given, so this reads the existing flow instead of starting a new payment.
        val error = awaitState<PaymentFlowState.Error>()

        // The timeout arrives wrapped, with its message kept.
        assertTrue(error.exception is PaymentException.WrappedCauseException)
        assertEquals("Timeout reached", error.exception.message)
    }
}
