/*
 * Runs whole payments from a merchant-style launch to their result screens, against a
 * BackendStandIn that start creates per test from a variant of the shared data. launch builds a
 * host activity, fires YPayLauncher and builds the YPayActivity from the captured intent;
 * payWithAliceCard adds the sign-in answer and the card choice. A screen is found through the nav
 * host's current destination and a resumed fragment. Failure screens shown over the sheet are
 * found by a recursive search over fragment managers. Every launched activity is collected and
 * handed with the server to tearDownPayments.
 */
package com.yandex.pay.inapps

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import com.yandex.authsdk.YandexAuthSdkContract
import com.yandex.pay.inapps.core.widgets.view.carousel.PaymentMethodSelectableView
import com.yandex.pay.inapps.presentation.features.paymentflow.result.fail.PaymentResultFailFragment
import com.yandex.pay.inapps.presentation.main.YPayActivity
import design.DesignColors
import di2.PaymentNetworkModule
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import com.yandex.pay.inapps.core.R.string as CoreR
import language.CoreStrings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubbackend.BackendStandIn

/**
 * The end of a payment, launched as a merchant app launches it and decided by the backend
 * stand-in: the success screen, the failure screen of a final and of a retryable decline, and a code
 * challenge whose attempts are spent.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentResultsTest {

    /**
     * Plays the merchant app. Its YPayLauncher is created with the activity and has an empty
     * callback; the tests read results from the payment activity instead.
     */
    class HostActivity : ComponentActivity() {
        val launcher = YPayLauncher(this) { }
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    /** The stand-in's data with no order paid anonymously: the splash has the user sign in first. */
    private val data = File("stubs/stubbackend/backend-data.json").readText()
        .replace(Regex("\"anonymous_payment_methods\": \\[[^\\]]*],\\s*"), "")
    /**
     * Only start sets this, so every test calls start before anything reads backend, tearDown
     * included. The data above loses its anonymous_payment_methods key: the regex takes the key,
     * its bracketed list, the comma and any whitespace after it.
     */
    private lateinit var backend: BackendStandIn
    private val config = YPayConfig(
        MerchantData(MerchantId("merchant-1"), MerchantName("Demo shop"), null),
        YPayApiEnvironment.SANDBOX,
    )

    /**
     * Every YPayActivity that launch builds, in order.
     */
    private val payments = mutableListOf<YPayActivity>()

    @Before
    fun setUp() {
        setUpDevice(context)
    }

    /**
     * tearDownPayments gets the launched activities and this test's server.
     */
    @After
    fun tearDown() = tearDownPayments(context, payments, backend)

    /** Paid with Alice's card, the success screen shows the amount and the caller gets the order id. */
    @Test
    fun successEndsInSuccessForTheCaller() {
        val payment = start(data).payWithAliceCard("card")

        val success = payment.awaitScreen(R.id.ypay_paymentresultfragment)
        // The title shows the order's amount, 600.
        await { success.text(app.res.R.id.ypayInappsSuccessTextTitle).takeIf { it.contains("600") } }
        // The activity finishes by itself after success; its result is read only after that.
        await { payment.isFinishing.takeIf { it } }
        assertEquals("order-card", (payment.result() as YPayResult.Success).orderId.value)
    }

    /** A final decline shows its reason; "back to shop" ends the payment in Failure. */
    @Test
    fun finalDeclineBackToShopEndsInFailure() {
        // Swapping NOT_ENOUGH_FUNDS for REFUNDED makes the decline final. The retryable test keeps
        // NOT_ENOUGH_FUNDS.
        val payment = start(data.replace("NOT_ENOUGH_FUNDS", "REFUNDED")).payWithAliceCard("decline")

        val fail = payment.awaitScreen(R.id.ypay_paymentresultfailfragment)
        await { fail.requireView().findText(fail.getString(CoreStrings.payment_fail_refunded_title)) }
        assertEquals(fail.getString(CoreR.ypay_payment_result_back_to_shop_title), fail.buttonTitle())
        // The button view itself is clicked, not its title text.
        fail.view(app.res.R.id.button).performClick()

        await { payment.isFinishing.takeIf { it } }
        assertTrue(payment.result() is YPayResult.Failure)
    }

    /** A retryable decline shows over the sheet; "back to payment" dismisses it and the sheet is back. */
    @Test
    fun retryableDeclineBackToPaymentReturnsToTheSheet() {
        val payment = start(data).payWithAliceCard("decline")

        // The retryable failure is not a nav destination, so it is searched for under the
        // activity's fragment managers.
        val fail = await { payment.supportFragmentManager.failScreen() }
        await { fail.requireView().findText(fail.getString(CoreStrings.payment_fail_not_enough_funds_title)) }
        assertEquals(fail.getString(CoreR.ypay_back_to_payment), fail.buttonTitle())
        fail.view(app.res.R.id.button).performClick()

        // Waits until no resumed failure screen is left.
        await { true.takeIf { payment.supportFragmentManager.failScreen() == null } }
        payment.awaitScreen(R.id.ypay_inapps_paymentfragment)
        assertTrue(!payment.isFinishing)
    }

    /** A payment after one that closed on its success screen shows its own sheet and hands back its own order. */
    @Test
    fun nextPaymentAfterASuccessHandsBackItsOwnOrder() {
        // Every order with that code check is changed to no check. So this card payment reaches
        // success without a challenge, and so does the code order later.
        val first = start(data.replace("\"check\": \"code\", \"code\": \"123456\"", "\"check\": \"none\"")).payWithAliceCard("card")
        first.awaitScreen(R.id.ypay_paymentresultfragment)
        await { first.isFinishing.takeIf { it } }

        // The second launch gets no sign-in answer; the test expects its sheet straight away.
        val second = launch("code")
        val screens = mutableListOf<Int>()
        // Records every destination the second activity's nav controller enters from here on.
        second.navHost().navController.addOnDestinationChangedListener { _, destination, _ -> screens += destination.id }
        val sheet = second.awaitScreen(R.id.ypay_inapps_paymentfragment)
        // The first payment's success screen must never have appeared in the second activity.
        assertTrue(R.id.ypay_paymentresultfragment !in screens)
        second.payWithTheSavedCard(sheet)

        await { second.isFinishing.takeIf { it } }
        // The result must be order-code, not the first payment's order-card.
        assertEquals("order-code", (second.result() as YPayResult.Success).orderId.value)
    }

    /** Three wrong codes spend the code challenge's attempts: its Return button shows and goes back to the sheet. */
    @Test
    fun spentCodeChallengeShowsReturnWhichGoesBackToTheSheet() {
        val payment = start(data).payWithAliceCard("code")
        val challenge = payment.awaitScreen(R.id.ypay_tfacodechallengefragment)
        val input = challenge.view(R.id.ypayCodeChallengeInput) as EditText
        val error = context.getColor(DesignColors.ypay_field_text_color_error)
        // Each round first waits for an empty field, because a refused code is cleared before the
        // next try. Three rounds send three wrong codes.
        repeat(3) {
            await { input.takeIf { it.text.isEmpty() } }
            input.setText("000000")
            await<EditText> { input.takeIf { it.currentTextColor == error } }
        }

        // After the third refusal, the main button becomes visible.
        val button = await { challenge.view(R.id.ypayMainButton).takeIf { it.visibility == View.VISIBLE } }
        assertTrue(button.findText(challenge.getString(CoreR.ypay_back_to_payment)) != null)
        button.performClick()
        // Clicking it goes back to the sheet without finishing the activity.
        payment.awaitScreen(R.id.ypay_inapps_paymentfragment)
        assertTrue(!payment.isFinishing)
    }

    /** The splash of an order the backend reports as already paid goes straight to success. */
    @Test
    fun splashOfAnAlreadyPaidOrderGoesToTheSuccessScreen() {
        start(data)
        // Creates a transaction for order-card with the saved card directly on the server and
        // takes its id from the reply with a regex; !! fails the test if no id comes back.
        val transaction = Regex("\"transaction_id\":\"([^\"]+)\"").find(
            request("api/v1/orders/order-card/transactions", "{\"payment_method_type\":\"CARD\",\"card_id\":\"card-alice-visa\"}"),
        )!!.groupValues[1]
        // The transaction is read twice before the launch; after that, the test expects the splash
        // to find the order paid.
        repeat(2) { request("api/v1/transactions/$transaction", null) }

        val payment = launch("card")
        val success = payment.awaitScreen(R.id.ypay_paymentresultfragment)
        await { success.text(app.res.R.id.ypayInappsSuccessTextTitle).takeIf { it.contains("600") } }
    }

    /** Starts the backend stand-in on the given data and points the SDK at it. */
    private fun start(json: String): PaymentResultsTest {
        // A new server for each call, stored in the field that tearDown stops.
        backend = BackendStandIn(json, 0).start()
        // Set before launch, so the session's requests go to this server.
        System.setProperty(PaymentNetworkModule.BACKEND_URL_PROPERTY, backend.baseUrl)
        return this
    }

    /** Alice signs in at the start of the order's payment and pays with her saved card. */
    private fun payWithAliceCard(order: String): YPayActivity {
        val payment = launch(order)
        // The first activity started for a result is the sign-in request; await polls until
        // Robolectric has recorded it.
        val request = await { shadowOf(payment).nextStartedActivityForResult }
        assertEquals(YandexAuthSdkContract.ACTION_LOGIN, request.intent.action)
        val token = Intent().putExtra(YandexAuthSdkContract.EXTRA_TOKEN, "token-alice")
        // Answered with RESULT_OK and the token extra, as the sign-in screen would answer.
        shadowOf(payment).receiveResult(request.intent, Activity.RESULT_OK, token)

        return payment.payWithTheSavedCard(payment.awaitScreen(R.id.ypay_inapps_paymentfragment))
    }

    /** Chooses Alice's saved card on the sheet and pays. */
    private fun YPayActivity.payWithTheSavedCard(sheet: Fragment): YPayActivity {
        // The card's text sits inside its carousel item, so carouselItem climbs up to the item and
        // the click selects the card.
        await { sheet.requireView().findText("VISA •• 4242") }.carouselItem().performClick()
        sheet.view(app.res.R.id.mainButton).performClick()
        return this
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
        // Robolectric records the started activity instead of running it, so the intent is read
        // back from the shadow.
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        // The payment activity is then built from that intent and kept for teardown.
        return Robolectric.buildActivity(YPayActivity::class.java, intent).setup().get().also { payments += it }
    }

    /** A request to the stand-in as Alice; returns the answer's text. */
    private fun request(path: String, body: String?): String {
        val connection = URL(backend.baseUrl + path).openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "OAuth token-alice")
        // With a body the request is a POST; without one it stays HttpURLConnection's default GET.
        if (body != null) {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        // The reply is decoded as UTF-8. A failing status makes inputStream throw, which fails the
        // test.
        return connection.inputStream.use { it.readBytes().decodeToString() }
    }

    private fun YPayActivity.navHost() = supportFragmentManager.findFragmentById(app.res.R.id.navHostContainer) as NavHostFragment

    /**
     * A screen counts only when the current destination id matches and the primary fragment is
     * RESUMED, so its view exists and is the one in front.
     */
    private fun YPayActivity.awaitScreen(destinationId: Int): Fragment = await {
        val host = navHost()
        host.childFragmentManager.primaryNavigationFragment?.takeIf {
            host.navController.currentDestination?.id == destinationId && it.lifecycle.currentState == Lifecycle.State.RESUMED
        }
    }

    /** The resumed failure screen anywhere under this manager, bottom sheets included. */
    private fun FragmentManager.failScreen(): PaymentResultFailFragment? = fragments.firstNotNullOfOrNull {
        (it as? PaymentResultFailFragment)?.takeIf { it.lifecycle.currentState == Lifecycle.State.RESUMED }
            ?: it.childFragmentManager.failScreen()
    }

    /**
     * The texts of all text views under the button, joined with ", ".
     */
    private fun Fragment.buttonTitle(): String = (view(app.res.R.id.button) as ViewGroup).texts().joinToString()

    /**
     * Empty texts are dropped, and view groups are walked child by child.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString()).filter { it.isNotEmpty() }
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Climbs parents to the nearest PaymentMethodSelectableView; the cast fails if none is above.
     */
    private fun View.carouselItem(): View = if (this is PaymentMethodSelectableView) this else (parent as View).carouselItem()

    private fun Fragment.view(id: Int): View = requireView().findViewById(id)

    private fun Fragment.text(id: Int): String = (view(id) as TextView).text.toString()
}
