/*
 * Runs YPayApiImpl against MockWebServer through real OkHttp clients: setUp builds an
 * authenticated and an anonymous client, puts them behind ApiWithBaseUrl and NetworkFacade, and
 * stores a token in authFacade. Each test queues envelope responses with answer, calls the API,
 * then checks the parsed result and the recorded requests. MockWebServer serves the queued
 * responses in order, so each test's queue order must match its call order. Connectivity is set
 * through Robolectric's ConnectivityManager shadow, so a request can fail inside the client before
 * it reaches the server.
 */
package api.pay

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.api.ApiException
import app.auth.AuthFacadeImpl
import app.auth.AuthTokenFileCache
import app.auth.AuthTokenMemoryCache
import app.auth.AuthTokenRepositoryImpl
import app.concurrency.DefaultAppDispatchers
import app.config2.RetryPolicyConfig
import app.events.ScheduledActionHandler
import app.form.CachedFormId
import app.form.FormIdGenerator
import app.http.DefaultHttpClientCustomizer
import app.net.connectivity.ConnectivityMonitor
import app.network.request.CheckTransactionRequest
import app.network.request.GetOrderByUrlRequest
import app.network.request.SetUserSettingsRequest
import app.polling.PollingInterval
import app.polling.PollingOptions
import app.polling.PollingTimeoutException
import app.polling.ResultStatus
import app.remoteconfig.RetryPolicyProvider
import app.token.AuthState
import app.token.OAuthToken
import choice.Choice
import json.JsonStringDecoder
import kotlinx.coroutines.runBlocking
import models2.GetMerchantIdByUrlRequestDto
import models2.GetOrderByUrlQueryParamsDto
import models2.GetOrderByUrlRequestDto
import models2.UserSettingsDto
import network.header.NetworkFacade
import network.header.NetworkType
import network.interceptor.AppInfoInterceptor
import network.interceptor.AuthInterceptor
import network.interceptor.FormIdInterceptor
import network.interceptor.NetworkConnectionInterceptor
import network.interceptor.SessionIdInterceptor
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import request.ApiRequest
import responses.error.BadRequestError
import responses.error.ContactValidationError
import responses.error.OrderExpiredError
import session.SessionId
import userrequests.GetUserContactsRequest
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Robolectric supplies the Application, the SharedPreferences and the ConnectivityManager shadow
 * these tests rely on.
 */
@RunWith(RobolectricTestRunner::class)
class PayApiTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own server and queue, and
     * answers never carry over.
     */
    private val server = MockWebServer()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val connectivity = context.getSystemService(ConnectivityManager::class.java)
    /**
     * Token store backed by memory and real SharedPreferences; the forbidden test reads authState
     * from this same object after a 403.
     */
    private val authFacade = AuthFacadeImpl(
        AuthTokenRepositoryImpl(
            AuthTokenMemoryCache(),
            AuthTokenFileCache(context.getSharedPreferences("auth", Context.MODE_PRIVATE)),
        )
    )
    /**
     * generateFormId runs once here, so the x-pay-form-id header checked later must equal
     * cachedFormId.
     */
    private val formId = CachedFormId(FormIdGenerator(SessionId("session-1"))).apply { generateFormId() }
    private lateinit var api: YPayApiImpl

    @Before
    fun setUp() {
        server.start()
        // Connectivity has to be on before any request; noConnectivityIsANetworkError switches it
        // off again.
        connected(true)
        // The clients as PaymentNetworkModule.provideHttpClient/WithoutAuth chain them.
        val retries = object : RetryPolicyProvider {
            // Read only by NetworkConnectionInterceptor, the one interceptor in the tail that
            // takes a retry policy.
            override val retryPolicyConfig = RetryPolicyConfig(maxRetriesCount = 2, retriesTimeoutMs = 10)
        }
        // Shared by both clients; OkHttp runs application interceptors in the order they are
        // added, so these come after AuthInterceptor.
        val tail = listOf(
            SessionIdInterceptor(SessionId("session-1")),
            FormIdInterceptor(formId),
            AppInfoInterceptor(context),
            NetworkConnectionInterceptor(ConnectivityMonitor(context), retries),
        )
        // DefaultHttpClientCustomizer shapes the builder first; only the withAuth client gets
        // AuthInterceptor, ahead of the shared tail.
        fun client(withAuth: Boolean) = OkHttpClient.Builder()
            .also { DefaultHttpClientCustomizer().customize(it) }
            .apply { if (withAuth) addInterceptor(AuthInterceptor(authFacade)) }
            .apply { tail.forEach { addInterceptor(it) } }
            .build()
        // Keyed by Choice: YES is the client with AuthInterceptor, NO the one without.
        val clients = mapOf(Choice.YES to client(true), Choice.NO to client(false))
        // The base URL is the server root, so the paths asserted below are exactly the ones the
        // API builds.
        val executor = ApiWithBaseUrl(PayApiBaseUrl(server.url("/").toString()), clients, JsonStringDecoder())
        // Only NetworkType.Pay is mapped to an executor, so every call here goes through the mock
        // server.
        val facade = NetworkFacade(DefaultAppDispatchers(), mapOf(NetworkType.Pay to executor), authFacade)
        // Scheduled-action handler that ignores every request, result and duration.
        val logger = object : ScheduledActionHandler {
            override fun handle(request: ApiRequest, response: Result<*>, duration: Duration) = Unit
        }
        api = YPayApiImpl(facade, logger, JsonStringDecoder())
        // setToken suspends, hence runBlocking; this token is what every Authorization assertion
        // expects.
        runBlocking { authFacade.setToken("token-alice") }
    }

    /**
     * Releases the server's port and threads, dropping any answers a test left queued.
     */
    @After
    fun tearDown() = server.shutdown()

    /**
     * Replaces the active network's capabilities: with isConnected both INTERNET and VALIDATED are
     * set, otherwise the network has none.
     */
    private fun connected(isConnected: Boolean) {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (isConnected) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /**
     * Queues one envelope: the payload under data, the same code in the body and status line, and
     * status success only for 200. Example: answer(410, x) gives HTTP 410, X-Request-Id req-410
     * and status fail.
     */
    private fun answer(code: Int, data: String) = server.enqueue(
        MockResponse().setResponseCode(code).setHeader("X-Request-Id", "req-$code")
            .setBody("""{"data": $data, "code": $code, "status": "${if (code == 200) "success" else "fail"}"}""")
    )

    /**
     * A transaction payload with version 1 and id tx-1 in the given status, for the polling test.
     */
    private fun transaction(status: String) = """{"transaction": {"version": 1, "status": "$status", "transaction_id": "tx-1"}}"""

    /**
     * Builds a new order request on each call; it carries its own OAuth token as well as the
     * payment URL.
     */
    private fun orderRequest() = GetOrderByUrlRequest(
        GetOrderByUrlRequestDto(OAuthToken("token-alice"), GetOrderByUrlQueryParamsDto("https://pay.example/l/card"))
    )

    @Test
    fun requestsGoOutAsBuiltAndPayloadDataComesBack() = runBlocking {
        // Two answers consumed in call order: the first by setUserSettings, the second by
        // getMerchantIdByUrl.
        answer(200, """{"user_settings": {"card_id": "card-1", "billing_email": "a@example.com"}}""")
        answer(200, """{"merchant_id": "m-1", "full_payment_url": "https://pay.example/l/card", "order_token": "o-1"}""")

        val settings = api.setUserSettings(SetUserSettingsRequest(UserSettingsDto(billingEmail = "a@example.com")))
        val merchant = api.getMerchantIdByUrl(GetMerchantIdByUrlRequestDto("https://pay.example/l/card"))

        assertEquals("a@example.com", settings.getOrThrow().userSettings.billingEmail)
        assertEquals("m-1", merchant.getOrThrow().merchantId)
        // takeRequest returns requests in arrival order, so the PUT comes first and the GET
        // second.
        val put = server.takeRequest()
        assertEquals("PUT", put.method)
        assertEquals("/api/mobile/v1/user_settings", put.path)
        assertEquals("""{"billing_email":"a@example.com"}""", put.body.readUtf8())
        assertEquals("application/json; charset=utf-8", put.getHeader("Content-Type"))
        // AuthInterceptor's header: the token stored in setUp behind the OAuth scheme.
        assertEquals("OAuth token-alice", put.getHeader("Authorization"))
        // These three headers come from the session, form-id and app-info interceptors in the
        // tail.
        assertEquals("session-1", put.getHeader("x-pay-session-id"))
        assertEquals(formId.cachedFormId, put.getHeader("x-pay-form-id"))
        assertEquals("android", put.getHeader("x-yandex-pay-platform"))
        val get = server.takeRequest()
        assertEquals("GET", get.method)
        // The payment URL goes out percent-encoded as the payment_url query parameter.
        assertEquals("/api/v1/orders/meta/by-payment-url?payment_url=https%3A%2F%2Fpay.example%2Fl%2Fcard", get.path)
    }

    /**
     * Each error answer's message selects its own ApiError type, while the HTTP code and request
     * id are kept alongside.
     */
    @Test
    fun errorBodiesBecomeTheirApiErrors() = runBlocking {
        answer(400, """{"message": "BAD_REQUEST"}""")
        answer(410, """{"message": "ORDER_EXPIRED_ERROR"}""")
        answer(422, """{"message": "CONTACT_VALIDATION_ERROR", "params": {"description": "bad e-mail"}}""")

        // Three identical calls take the three answers in order; the cast fails the test if any
        // result is not an ApiErrorException.
        val errors = List(3) { api.getOrderByUrl(orderRequest()).exceptionOrNull() as ApiException.ApiErrorException }

        assertTrue(errors[0].error is BadRequestError)
        assertTrue(errors[1].error is OrderExpiredError)
        assertTrue(errors[2].error is ContactValidationError)
        // code is the HTTP status, which answer also writes into the body.
        assertEquals(listOf(400, 410, 422), errors.map { it.code })
        // requestId is read from the X-Request-Id header that answer derives from the code.
        assertEquals("req-410", errors[1].requestId)
        // The own Authorization header of the order request goes out once, without the client's.
        assertEquals(listOf("OAuth token-alice"), server.takeRequest().headers.values("Authorization"))
    }

    @Test
    fun forbiddenSignsTheUserOut() = runBlocking {
        // A 403 answer; its BAD_REQUEST body is the same one the 400 case uses.
        answer(403, """{"message": "BAD_REQUEST"}""")

        val result = api.getUserContacts(GetUserContactsRequest())

        assertTrue(result.isFailure)
        // authFacade is the same instance AuthInterceptor holds, so the sign-out is visible here.
        assertEquals(AuthState.Unauthorized, authFacade.authState)
    }

    @Test
    fun noConnectivityIsANetworkError() = runBlocking {
        // Clears INTERNET and VALIDATED from the active network before the call.
        connected(false)

        val result = api.getOrderByUrl(orderRequest())

        assertTrue(result.exceptionOrNull() is ApiException.NetworkErrorException)
        // Nothing reached the server: the call failed inside the client chain before sending.
        assertEquals(0, server.requestCount)
    }

    @Test
    fun transactionPollingStopsOnAFinalStatusAndOnItsTimeout() = runBlocking {
        // Three queued statuses, read in order; the status lambda asks for a retry until
        // AUTHORIZED, so exactly three requests are made.
        listOf("NEW", "PENDING", "AUTHORIZED").forEach { answer(200, transaction(it)) }
        val request = CheckTransactionRequest("tx-1", "token-alice")

        val done = api.checkTransaction(request) { if (it.transaction.status == "AUTHORIZED") ResultStatus.Done else ResultStatus.Retry }

        assertEquals("AUTHORIZED", done.getOrThrow().transaction.status)
        assertEquals(3, server.requestCount)
        // Every poll requests the same path, built from the transaction id in the request.
        assertEquals("/api/v1/transactions/tx-1", server.takeRequest().path)

        // Twenty spare PENDING answers keep the server supplied however many polls fit before the
        // timeout.
        repeat(20) { answer(200, transaction("PENDING")) }
        // The outer check always returns Retry while the inner call accepts its first response, so
        // only the polling timeout can end this loop.
        val timedOut = PollingOptions(10.milliseconds, 50.milliseconds, PollingInterval.Stop).poll(
            { ResultStatus.Retry }
        ) { api.checkTransaction(request) { ResultStatus.Done } }

        assertTrue(timedOut.exceptionOrNull() is PollingTimeoutException)
    }
}
