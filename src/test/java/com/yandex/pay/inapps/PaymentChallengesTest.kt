/*
 * Drives card and split payments through the SDK's challenge screens against a BackendStandIn
 * server built from the shared JSON data. In that data, one order's list of signed-in payment
 * methods gets SPLIT added, so a split payment is accepted for it. Each test calls pay, which
 * builds a ScreenHost, signs the session in with a token and starts processTransaction on the
 * interactor. awaitChallenge then routes the host to the challenge destination, and the test acts
 * on its views and reads the interactor's state. Every wait goes through await, which advances
 * Robolectric's main looper while the server answers on real threads.
 */
package com.yandex.pay.inapps

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import app.di3.PaymentComponentImpl
import app.navigation.ScreenRoute
import app.navigation3.PaymentFlowRouter
import app.payment3.PaymentException
import app.payment3.PaymentFlowState
import app.results.ScreenHost
import app.token.OAuthToken
import app.webbridge.PostMessageBridge
import card.CardNetwork
import cardinfo.YaBankModel
import com.yandex.pay.inapps.core.finances.FinancialAmount
import design.DesignColors
import di2.PaymentNetworkModule
import di3.SessionComponentFactory
import java.io.File
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import language.CoreStrings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payment.interactor.PaymentInteractor
import paymentmethod.UserCard
import split.BririRex
import split.ConstructorId
import stubbackend.BackendStandIn

/**
 * What follows Pay on the stand-in's orders that ask for a check: Alice's card payment, started on
 * the payment's interactor as the payment sheet starts it, reaches the challenge screen the
 * payment activity routes its state to. The screens are hosted by ScreenHost, as the payment sheet
 * still stalls Robolectric's main looper in a layout pass.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentChallengesTest {

    /**
     * Robolectric's application, used for device setup, session removal and color lookups.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    // The 3-D Secure order also takes split payments, whose challenge page answers through its bridge.
    private val backend = BackendStandIn(
        File("stubs/stubbackend/backend-data.json").readText()
            .replace("[\"CARD\", \"SBP\"], \"anonymous_payment_methods\": [\"CARD\", \"SBP\"],\n      \"required", "[\"CARD\", \"SBP\", \"SPLIT\"], \"anonymous_payment_methods\": [\"CARD\", \"SBP\"],\n      \"required"),
    ).start()
    /**
     * One merchant config for every session lookup in these tests.
     */
    private val config = YPayConfig(
        MerchantData(MerchantId("merchant-1"), MerchantName("Demo shop"), null),
        YPayApiEnvironment.SANDBOX,
    )

    @Before
    fun setUp() {
        setUpDevice(context)
        // This runs before any test body, so the session pay builds already sees this test
        // instance's server URL.
        System.setProperty(PaymentNetworkModule.BACKEND_URL_PROPERTY, backend.baseUrl)
    }

    @After
    fun tearDown() {
        // The session kept for the context goes first, then the server stops and the property is
        // cleared, so the next test instance starts with its own server and URL.
        YPay.removePaymentSession(context)
        backend.stop()
        System.clearProperty(PaymentNetworkModule.BACKEND_URL_PROPERTY)
    }

    /** A wrong code is refused and the right one lets the payment go on to success. */
    @Test
    fun codeChallengeRefusesAWrongCodeAndAcceptsTheRightOne() {
        val (host, interactor) = payWithCard("code")
        // Routes the host to the code challenge screen with the router's toBack route and waits
        // for that screen's view.
        val challenge = host.awaitChallenge(R.id.ypay_tfacodechallengefragment) { it.toBack() }
        val input = challenge.findViewById<EditText>(R.id.ypayCodeChallengeInput)
        // The subtitle is filled asynchronously; once the phone number shows, the challenge data
        // has arrived.
        await { challenge.text(R.id.ypayCodeChallengeSubtitle).takeIf { "+79000000000" in it } }

        input.setText("000000")
        // A refused code turns the input to the error color, and the field is then cleared for the
        // next try.
        await { input.takeIf { it.currentTextColor == context.getColor(DesignColors.ypay_field_text_color_error) } }
        await { input.text.takeIf { it.isEmpty() } }
        // The cast throws if the flow has left the challenge state; after one wrong code,
        // submitBudget is 2.
        assertEquals(2, (interactor.state() as PaymentFlowState.ElvaZoChallenge).submitBudget)

        input.setText("123456")
        // The success color marks the accepted code, and the flow then moves on to Success.
        await { input.takeIf { it.currentTextColor == context.getColor(DesignColors.ypay_field_text_color_success) } }
        val success = await { interactor.state() as? PaymentFlowState.Success }
        assertEquals("order-code", success.successData.orderId.value)
    }

    /** After the countdown the code can be sent again, and the new code starts a new countdown. */
    @Test
    fun resendAfterTheCountdownStartsANewOne() {
        val (host, interactor) = payWithCard("code")
        val challenge = host.awaitChallenge(R.id.ypay_tfacodechallengefragment) { it.toBack() }
        val retry = challenge.findViewById<View>(R.id.ypayRetryView)
        // While the countdown runs, its text contains the seconds, starting at 30, and the retry
        // view is not clickable.
        await { challenge.text(R.id.ypayRetryTextView).takeIf { "30" in it } }
        assertFalse(retry.isClickable)

        // await advances virtual time 100 ms a turn, so the countdown runs out without real
        // waiting.
        await { retry.takeIf { it.isClickable } }
        assertEquals(context.getString(CoreStrings.ypay_retry_unavailable), challenge.text(R.id.ypayRetryTextView))
        retry.performClick()

        // The resend restarts the countdown at 30; one resend leaves a retryBudget of 2.
        await { challenge.text(R.id.ypayRetryTextView).takeIf { "30" in it } }
        assertFalse(retry.isClickable)
        assertEquals(2, (interactor.state() as PaymentFlowState.ElvaZoChallenge).retryBudget)
    }

    /** The challenge page opens in the web view; on its success message the payment waits for the backend and goes on. */
    @Test
    fun threeDsChallengeContinuesOnTheBridgeSuccess() {
        // "3ds" is the order whose data had SPLIT added.
        val (host, interactor) = payInParts("3ds")
        val bridge = host.awaitChallengeBridge()

        // The message goes straight to the bridge object, as the page's script would send it.
        bridge.receiveMessage("{\"type\":\"bnpl-payment-success\"}")
        // After the success message, the flow waits in Loading with back disabled until the
        // backend confirms.
        val waiting = await { interactor.state() as? PaymentFlowState.Loading }
        assertFalse(waiting.isBackButtonEnabled)
        // The page's own load tells the stand-in that the challenge is passed.
        URL(challengeUrl).readText()

        val success = await { interactor.state() as? PaymentFlowState.Success }
        assertEquals("order-3ds", success.successData.orderId.value)
    }

    /** A failed scoring reported by the challenge page ends the payment with a decline. */
    @Test
    fun threeDsChallengeEndsOnTheBridgeFailure() {
        val (host, interactor) = payInParts("3ds")
        val bridge = host.awaitChallengeBridge()

        // A scoring-failed message ends the flow in Error without a Loading step in between.
        bridge.receiveMessage("{\"type\":\"bnpl-scoring-failed\"}")

        val error = await { interactor.state() as? PaymentFlowState.Error }
        // The cast throws if the error is of another kind.
        val declined = error.exception as PaymentException.DeclinedException
        assertEquals(PaymentException.DeclinedException.ReasonCode.TRANSACTION_ACQUIRING_ERROR, declined.reasonCode)
    }

    /**
     * This is a getter because baseUrl belongs to this instance's server.
     */
    private val challengeUrl get() = backend.baseUrl + "challenge/tx-1"

    /** Opens the 3-D Secure screen and hands back the bridge its web view has for the page. */
    private fun ScreenHost.awaitChallengeBridge(): PostMessageBridge {
        // Routed with the router's toFinish route; the screen's root is cast to ViewGroup so its
        // children can be searched.
        val screen = awaitChallenge(R.id.ypay_paymentconfirm3dsfragment) { it.toFinish() } as ViewGroup
        // The web view is added at runtime, so await polls the direct children until one of them
        // is a WebView.
        val webView = await { (0 until screen.childCount).map(screen::getChildAt).firstOrNull { it is WebView } as WebView? }
        // A split payment's page is loaded with the SDK's display flags in its query.
        await { shadowOf(webView).lastLoadedUrl?.takeIf { it.startsWith("$challengeUrl?") } }
        // Robolectric's shadow returns the JavaScript interface registered under that name; the
        // cast fails if it is not a PostMessageBridge.
        return shadowOf(webView).getJavascriptInterface("YandexPaySeldeMex") as PostMessageBridge
    }

    /** Starts Alice's split payment, in two parts on her card, on the payment's interactor. */
    private fun payInParts(order: String): Pair<ScreenHost, PaymentInteractor> {
        // The card id and token match the signed-in user's saved card in the stub data.
        val card = UserCard("card-alice-visa", CardNetwork.VISA, "4242", null, YaBankModel(false, true, false, false, false))
        val plan = BririRex(ConstructorId("split-2"), FinancialAmount("0"), FinancialAmount("2100.00"), emptyList(), true, null, 2, null)
        return pay(order, PaymentInteractor.UserPaymentMethod.SplitPaymentMethod.AuthorizedWithCard(card, plan, OAuthToken("token-alice")))
    }

    /** Starts Alice's card payment of one of the stand-in's orders on the payment's interactor. */
    private fun payWithCard(order: String) =
        pay(order, PaymentInteractor.UserPaymentMethod.CardPaymentMethod.AuthorizedCard("card-alice-visa", OAuthToken("token-alice")))

    private fun pay(order: String, method: PaymentInteractor.UserPaymentMethod): Pair<ScreenHost, PaymentInteractor> {
        val host = Robolectric.buildActivity(ScreenHost::class.java).setup().get()
        val session = YPay.getYandexPaymentSession(host, config).toBoltSession().sessionComponent as SessionComponentFactory.SessionComponentImpl
        runBlocking { session.authFacadeProvider.get().setToken("token-alice") }
        val interactor = (host.rootComponent as PaymentComponentImpl).paymentInteractorProvider.get()
        // The link's last segment picks the stub order.
        interactor.processTransaction(
            method,
            PaymentInteractor.PlusTrial(null),
            "https://pay.example/l/$order",
        )
        // Both are returned: the host for routing and views, the interactor for state checks.
        return host to interactor
    }

    /**
     * Reads the current value of getState() without waiting.
     */
    private fun PaymentInteractor.state(): PaymentFlowState = getState().value

    /** Routes to the challenge screen as the payment activity does once the interactor asks for it. */
    private fun ScreenHost.awaitChallenge(destinationId: Int, route: (PaymentFlowRouter) -> ScreenRoute): View {
        // Builds the route with the PaymentFlowRouter from the component's adapters and hands it
        // to rootComponent.logger.replaceWith.
        rootComponent.logger.replaceWith(route(rootComponent.adapters[PaymentFlowRouter::class.java] as PaymentFlowRouter))
        // Returns the screen's view only once the current destination matches, so a screen left
        // over from before is not taken.
        return await { screen?.view?.takeIf { navController.currentDestination?.id == destinationId } }
    }

    private fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /** Runs the main looper, 100 ms a turn, and lets the network threads answer until the check holds. */
    private fun <T : Any> await(check: () -> T?): T {
        // Each turn runs the main-looper tasks due within 100 ms, checks, then sleeps 20 ms of
        // real time so server threads can reply; 600 turns give 60 s of looper time.
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The first non-null result ends the wait and is returned.
            check()?.let { return it }
            Thread.sleep(20)
        }
        // Thrown when all 600 turns fail the check.
        throw AssertionError("timed out")
    }
}
