package com.yandex.pay.inapps

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import com.yandex.pay.inapps.presentation.main.YPayActivity
import di2.PaymentNetworkModule
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubbackend.BackendStandIn

/**
 * The end of a payment, launched as a merchant app launches it, on the backend stand-in: the
 * success screen of an order the stand-in reports as paid.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentResultsTest {

    class HostActivity : ComponentActivity() {
        val launcher = YPayLauncher(this) { }
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    private val backend = BackendStandIn(File("stubs/stubbackend/backend-data.json")).start()
    private val config = YPayConfig(
        MerchantData(MerchantId("merchant-1"), MerchantName("Demo shop"), null),
        YPayApiEnvironment.SANDBOX,
    )

    @Before
    fun setUp() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        System.setProperty(PaymentNetworkModule.BACKEND_URL_PROPERTY, backend.baseUrl)
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)")
    }

    @After
    fun tearDown() {
        YPay.removePaymentSession(context)
        backend.stop()
        System.clearProperty(PaymentNetworkModule.BACKEND_URL_PROPERTY)
    }

    /** Issue 10: the splash of an order the backend reports as already paid goes straight to success. */
    @Test
    fun splashOfAnAlreadyPaidOrderGoesToTheSuccessScreen() {
        val transaction = Regex("\"transaction_id\":\"([^\"]+)\"").find(
            request("api/v1/orders/order-card/transactions", "{\"payment_method_type\":\"CARD\",\"card_id\":\"card-alice-visa\"}"),
        )!!.groupValues[1]
        repeat(2) { request("api/v1/transactions/$transaction", null) }

        val payment = launch("card")
        val success = payment.awaitScreen(R.id.ypay_paymentresultfragment)
        await { success.text(app.res.R.id.ypayInappsSuccessTextTitle).takeIf { it.contains("600") } }
        // After the time the success screen's view model sets, the flow finishes.
        await { payment.isFinishing.takeIf { it } }
    }

    /** Launches the payment of the stand-in's order as the merchant app does. */
    private fun launch(order: String): YPayActivity {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        host.launcher.launch(
            YPayContractParams(
                YPay.getYandexPaymentSession(host, config),
                PaymentData.PaymentUrlFlowData("https://pay.example/l/$order"),
            )
        )
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(YPayActivity::class.java, intent).setup().get()
    }

    /** A request to the stand-in as Alice; returns the answer's text. */
    private fun request(path: String, body: String?): String {
        val connection = URL(backend.baseUrl + path).openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "OAuth token-alice")
        if (body != null) {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return connection.inputStream.use { it.readBytes().decodeToString() }
    }

    private fun YPayActivity.awaitScreen(destinationId: Int): Fragment = await {
        val host = supportFragmentManager.findFragmentById(app.res.R.id.navHostContainer) as NavHostFragment
        host.childFragmentManager.primaryNavigationFragment?.takeIf {
            host.navController.currentDestination?.id == destinationId && it.lifecycle.currentState == Lifecycle.State.RESUMED
        }
    }

    private fun Fragment.view(id: Int): View = requireView().findViewById(id)

    private fun Fragment.text(id: Int): String = (view(id) as TextView).text.toString()

    /** Runs the main looper and lets the network threads answer until the check holds. */
    private fun <T : Any> await(check: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            check()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}
