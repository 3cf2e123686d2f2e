package paymentwebview

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.navigation.fragment.NavHostFragment
import com.yandex.pay.inapps.MerchantData
import com.yandex.pay.inapps.MerchantId
import com.yandex.pay.inapps.MerchantName
import com.yandex.pay.inapps.PaymentData
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.YPay
import com.yandex.pay.inapps.YPayApiEnvironment
import com.yandex.pay.inapps.YPayConfig
import com.yandex.pay.inapps.YPayContractParams
import com.yandex.pay.inapps.YPayLauncher
import com.yandex.pay.inapps.YPayResult
import com.yandex.pay.inapps.presentation.main.YPayActivity
import com.yandex.pay.inapps.setUpDevice
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import stubbackend.BackendStandIn
import web.bridge.NativeAmBridge

/**
 * The payment web view in the payment activity, on the backend stand-in: the page's messages come
 * through the screen's own bridge, since Robolectric's web view loads nothing.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentWebViewTest {

    class HostActivity : ComponentActivity() {
        val results = mutableListOf<YPayResult>()
        /**
         * Each result the launcher's callback delivers is appended here, and finishedResults
         * returns the list.
         */
        val launcher = YPayLauncher(this) { results += it }
    }

    private val paymentUrl = "https://pay.example/l/card"
    private lateinit var backend: BackendStandIn
    private lateinit var host: HostActivity
    private lateinit var intent: Intent
    private lateinit var paymentController: ActivityController<YPayActivity>
    private val payment: YPayActivity get() = paymentController.get()

    @Before
    fun setUp() {
        setUpDevice(RuntimeEnvironment.getApplication())
        // With port 0 the server binds a free port, so the base URL exists only after start.
        backend = BackendStandIn(File("stubs/stubbackend/backend-data.json")).start()
        System.setProperty("ypay.backend.url", backend.baseUrl)
    }

    @After
    fun tearDown() {
        // Destroyed, the screen's view model stops polling the status.
        paymentController.pause().stop().destroy()
        YPay.removePaymentSession(host)
        backend.stop()
        System.clearProperty("ypay.backend.url")
    }

    @Test
    fun pageOfThePaymentUrlIsLoadedAfterItsRedirectId() {
        val page = openPage()

        // The screen took the stand-in's first redirect id, so the next one is the second.
        assertEquals("redirect-2", backend.call("POST", "api/v1/orders/by-payment-url/redirect?payment_url=$paymentUrl").field("redirect_id"))
        val url = Uri.parse(shadowOf(page).lastLoadedUrl)
        assertEquals("${backend.baseUrl}payment", url.buildUpon().clearQuery().build().toString())
        assertEquals(paymentUrl, url.getQueryParameter("link"))
        assertEquals("merchant-1", url.getQueryParameter("merchantId"))
        assertEquals(YPay.getYandexPaymentSession(host, config).sessionConfig.sessionId, url.getQueryParameter("sessionId"))
        assertTrue(page.settings.userAgentString.endsWith(" PaySDK/1.2.0"))
    }

    @Test
    fun closeMessageEndsTheFlowCancelled() {
        bridge(openPage()).send("""{"message":"close"}""")

        assertEquals(listOf(YPayResult.Cancelled), finishedResults())
    }

    @Test
    fun paidStatusEndsTheFlowWithSuccess() {
        openPage()
        // Paid as the page would: a card payment of a signed-in user, polled until authorized.
        val transaction = backend.call(
            "POST", "api/v1/orders/order-card/transactions", """{"payment_method_type":"CARD","card_id":"card-alice-visa"}""",
        ).field("transaction_id")
        repeat(2) { backend.call("GET", "api/v1/transactions/$transaction") }

        assertEquals("order-card", (finishedResults().single() as YPayResult.Success).orderId.value)
    }

    @Test
    fun openUrlMessageStartsAViewIntent() {
        bridge(openPage()).send("""{"message":"openExternalUrl","data":{"url":"https://pay.example/offer"}}""")
        // The queue of started activities also holds the payment activity's own launch.
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns, so each round drops one until a view
        // intent comes up; null means none yet.
        idleUntil { started = shadowOf(payment).nextStartedActivity; started?.action == Intent.ACTION_VIEW }

        assertEquals(Uri.parse("https://pay.example/offer"), started!!.data)
    }

    private val config = YPayConfig(
        MerchantData(MerchantId("merchant-1"), MerchantName("Demo shop"), null),
        YPayApiEnvironment.SANDBOX,
    )

    /** Launches the payment as the merchant app does and opens the web view graph in its activity. */
    private fun openPage(): WebView {
        host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        host.launcher.launch(YPayContractParams(YPay.getYandexPaymentSession(host, config), PaymentData.PaymentUrlFlowData(paymentUrl)))
        // The intent is kept because receiveResult finds the launch it answers by this intent.
        intent = shadowOf(host).nextStartedActivityForResult.intent
        paymentController = Robolectric.buildActivity(YPayActivity::class.java, intent).setup()
        (payment.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
            .setGraph(R.navigation.ypay_payment_web_view_graph)
        // The WebView is added to the root at run time, so its first child is awaited before the
        // cast below.
        idleUntil { payment.findViewById<ViewGroup>(R.id.paymentWebViewRoot)?.getChildAt(0) != null }
        return payment.findViewById<ViewGroup>(R.id.paymentWebViewRoot).getChildAt(0) as WebView
    }

    private fun bridge(page: WebView) = shadowOf(page).getJavascriptInterface("nativeAMAndroid") as NativeAmBridge

    /** The results the merchant app's callback gets once the payment activity has finished. */
    private fun finishedResults(): List<YPayResult> {
        idleUntil { payment.isFinishing }
        // The payment activity's result code and intent reach the host as the answer to the
        // recorded launch.
        shadowOf(host).receiveResult(intent, shadowOf(payment).resultCode, shadowOf(payment).resultIntent)
        return host.results
    }

    /** Runs the main looper while the screen's background work goes on, up to ten seconds. */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Each round runs the queued main-looper tasks, then sleeps 20 ms for background
            // threads; after ten seconds, check throws IllegalStateException.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Reads a string value out of raw JSON text, e.g. redirect-2 from
     * {"redirect_id":"redirect-2"}. With the field missing, substringAfter returns the whole text,
     * so the result is what precedes its first quote.
     */
    private fun String.field(name: String) = substringAfter("\"$name\":\"").substringBefore('"')

    /** A request to the stand-in as the payment page would make it, signed in as its first user. */
    private fun BackendStandIn.call(method: String, path: String, body: String? = null): String {
        val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", "OAuth token-alice")
        if (body != null) {
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return connection.inputStream.use { it.readBytes().decodeToString() }
    }
}
