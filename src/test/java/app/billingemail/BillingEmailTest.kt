/*
 * Drives a payment as a merchant app does and checks the billing e-mail form it reaches. Each test
 * starts a BackendStandIn server and points PaymentNetworkModule at it through a system property.
 * It then launches through HostActivity's launcher and builds a real YPayActivity from the
 * recorded intent, and openForm walks the sheet to the form. Outcomes are read from the server
 * rather than the activity. tearDown undoes the property, the server and the session, so each test
 * starts bare.
 */
package app.billingemail

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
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
import com.yandex.pay.inapps.await
import com.yandex.pay.inapps.presentation.main.YPayActivity
import com.yandex.pay.inapps.setUpDevice
import di2.PaymentNetworkModule
import java.io.File
import java.net.URL
import java.net.URLEncoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubbackend.BackendStandIn

/**
 * The billing e-mail form the payment opens when the order asks for an e-mail, launched as a
 * merchant app launches a payment and paid signed out with a new card, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class BillingEmailTest {

    class HostActivity : ComponentActivity() {
        val launcher = YPayLauncher(this) { }
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    private val backend = BackendStandIn(File("stubs/stubbackend/backend-data.json")).start()

    /** The stand-in's order that asks for a billing e-mail. */
    private val paymentUrl = "https://pay.example/l/3ds"

    @Before
    fun setUp() {
        setUpDevice(context)
        // Must be set before openForm launches anything, so the payment's network module reaches
        // this server.
        System.setProperty(PaymentNetworkModule.BACKEND_URL_PROPERTY, backend.baseUrl)
    }

    @After
    fun tearDown() {
        YPay.removePaymentSession(context)
        backend.stop()
        System.clearProperty(PaymentNetworkModule.BACKEND_URL_PROPERTY)
    }

    /** A valid e-mail goes back to the payment, which starts its transaction. */
    @Test
    fun validEmailIsReturned() {
        val form = openForm()

        form.type("alice@example.org")
        form.view(R.id.ypayMainButton).performClick()

        await { transactionStatus() }
    }

    @Test
    fun emptyOrMalformedEmailIsRefused() {
        val form = openForm()
        val error = form.view(R.id.ypayEmailInput).findViewById<TextView>(app.res.R.id.ypayInputError)

        form.view(R.id.ypayMainButton).performClick()
        // With the field still empty, the click alone must already show the error.
        await { error.takeIf { it.isVisible } }
        assertEquals("Incorrect e-mail address", error.text.toString())

        form.type("alice@")
        // Typing hides the error, so seeing it again after the next click shows the malformed
        // address was checked anew.
        await { error.takeIf { !it.isVisible } }
        form.view(R.id.ypayMainButton).performClick()
        await { error.takeIf { it.isVisible } }
        // No status on the server means the refused address never reached the payment.
        assertEquals(null, transactionStatus())
    }

    /** Launches the payment signed out and pays with the new card the sheet has chosen: the payment asks for the e-mail. */
    private fun openForm(): Fragment {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        host.launcher.launch(
            YPayContractParams(YPay.getYandexPaymentSession(host, config), PaymentData.PaymentUrlFlowData(paymentUrl))
        )
        // Robolectric only records the intent the launcher starts; building YPayActivity from it
        // plays the system's part.
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        val payment = Robolectric.buildActivity(YPayActivity::class.java, intent).setup().get()
        val sheet = payment.awaitScreen(R.id.ypay_inapps_paymentfragment)
        val carousel = sheet.view(app.res.R.id.recyclerView) as RecyclerView
        // Waits until the carousel has laid out two items before clicking, so the main button acts
        // on a loaded sheet.
        await { carousel.takeIf { it.childCount == 2 } }
        sheet.view(app.res.R.id.mainButton).performClick()
        return payment.awaitScreen(R.id.ypay_addbillingcontactfragment)
    }

    private val config = YPayConfig(
        MerchantData(MerchantId("merchant-1"), MerchantName("Demo shop"), null),
        YPayApiEnvironment.SANDBOX,
    )

    /** The order's last transaction as the stand-in reports it, null while there is none. */
    private fun transactionStatus(): String? {
        val url = backend.baseUrl + "api/v1/orders/meta/by-payment-url?payment_url=" + URLEncoder.encode(paymentUrl, "UTF-8")
        // Takes the first simplified_current_status string, so a body holding
        // "simplified_current_status":"abc" gives abc. A missing field gives null, which the tests
        // read as no transaction yet.
        return Regex("\"simplified_current_status\":\"(\\w+)\"").find(URL(url).readText())?.groupValues?.get(1)
    }

    private fun YPayActivity.awaitScreen(destinationId: Int): Fragment = await {
        val host = supportFragmentManager.findFragmentById(app.res.R.id.navHostContainer) as NavHostFragment
        host.childFragmentManager.primaryNavigationFragment?.takeIf {
            // The destination id changes as soon as navigate runs, while the fragment is added
            // later. Requiring both the id and RESUMED keeps the previous screen from being
            // returned in between.
            host.navController.currentDestination?.id == destinationId && it.lifecycle.currentState == Lifecycle.State.RESUMED
        }
    }

    private fun Fragment.view(id: Int): View = requireView().findViewById(id)

    private fun Fragment.type(text: String) {
        // Text goes into the inner EditText of the composite input.
        view(R.id.ypayEmailInput).findViewById<EditText>(app.res.R.id.ypayInputText).setText(text)
    }
}
