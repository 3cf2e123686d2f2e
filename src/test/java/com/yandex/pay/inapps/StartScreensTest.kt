package com.yandex.pay.inapps

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import app.token.AuthState
import com.yandex.authsdk.YandexAuthSdkContract
import com.yandex.pay.inapps.presentation.main.YPayActivity
import di2.PaymentNetworkModule
import java.io.File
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
 * The first screens of a payment, launched as a merchant app launches it, against the backend
 * stand-in: splash, sign-in, server error and login onboarding.
 */
@RunWith(RobolectricTestRunner::class)
class StartScreensTest {

    /**
     * A bare host whose launcher callback ignores results, since these tests read the result
     * directly off the payment activity.
     */
    class HostActivity : ComponentActivity() {
        val launcher = YPayLauncher(this) { }
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    private var backend = BackendStandIn(File("stubs/stubbackend/backend-data.json")).start()
    private val config = YPayConfig(
        MerchantData(MerchantId("merchant-1"), MerchantName("Demo shop"), null),
        YPayApiEnvironment.SANDBOX,
    )

    private val payments = mutableListOf<YPayActivity>()

    @Before
    fun setUp() {
        setUpDevice(context)
        System.setProperty(PaymentNetworkModule.BACKEND_URL_PROPERTY, backend.baseUrl)
    }

    @After
    fun tearDown() = tearDownPayments(context, payments, backend)

    /** A signed-out user of an order without anonymous payment is asked to sign in first. */
    @Test
    fun signInWithATokenGoesOnSignedIn() {
        val payment = launch("expired")
        payment.answerSignIn("token-alice")

        // Signed in, the splash loads the order with the token; this one has expired, so the
        // server error follows.
        payment.awaitScreen(R.id.ypay_splash_server_error_fragment)
        // The token given in the sign-in answer must show up in the analytics auth state, which
        // shows it reached the SDK.
        assertEquals(AuthState.Authorized("token-alice"), payment.rootComponent.analytics.authState)
    }

    @Test
    fun serverErrorCopiesTheSessionIdAndCloseEndsTheFlow() {
        val payment = launch("expired")
        payment.answerSignIn("token-alice")
        val message = payment.awaitScreen(R.id.ypay_splash_server_error_fragment)
            .requireView().findViewById<TextView>(app.res.R.id.messageText)
        // With the same config and default key the same session comes back, so this is the id the
        // error screen was built with.
        val sessionId = YPay.getYandexPaymentSession(context, config).sessionConfig.sessionId
        assertTrue(message.text.contains(sessionId))

        // Tapping the message copies the session id, and the confirmation text is then searched
        // for anywhere in the window's view tree.
        message.performClick()
        val clipboard = context.getSystemService(ClipboardManager::class.java)
        assertEquals(sessionId, clipboard.primaryClip?.getItemAt(0)?.text.toString())
        await { payment.window.decorView.findText(payment.getString(CoreStrings.sessionIdCopied)) }

        payment.currentScreen().requireView().findViewById<TextView>(app.res.R.id.closeButton).performClick()
        // takeIf turns false into null, so await keeps polling until the activity is finishing.
        await { payment.isFinishing.takeIf { it } }
        assertEquals(YPayResult.Cancelled, payment.result())
    }

    /** Try again starts the payment over from the splash; once the backend answers, the sheet opens. */
    @Test
    fun serverErrorRetryStartsOverAndGoesOnOnceTheBackendAnswers() {
        val payment = launch("expired")
        payment.answerSignIn("token-alice")
        payment.awaitScreen(R.id.ypay_splash_server_error_fragment)

        val port = backend.port
        backend.stop()
        // Serves the same data with a value rewritten wherever it appears, so the order that
        // failed before now loads when retried.
        backend = BackendStandIn(File("stubs/stubbackend/backend-data.json").readText().replace("2020-01-01", "2999-01-01"), port).start()
        payment.currentScreen().requireView().findViewById<TextView>(app.res.R.id.retryButton).performClick()

        payment.awaitScreen(R.id.ypay_inapps_paymentfragment)
        assertTrue(!payment.isFinishing)
    }

    /** Signed out, with no anonymous payment, a cancelled sign-in leaves the user on the login onboarding. */
    @Test
    fun cancelledSignInLeadsToTheOnboardingWhoseReturnCancelsThePayment() {
        val payment = launch("prepayment")
        payment.answerSignIn(null)

        // The Return button ends the flow with Cancelled instead of starting sign-in again.
        payment.awaitScreen(R.id.ypay_loginonboardingfragment)
            .requireView().findViewById<View>(R.id.ypayInappLoginButtonReturn).performClick()
        await { payment.isFinishing.takeIf { it } }
        assertEquals(YPayResult.Cancelled, payment.result())
    }

    /** The onboarding's Login starts the sign-in again; with a token the payment sheet opens. */
    @Test
    fun onboardingLoginSignsInAndOpensThePaymentSheet() {
        val payment = launch("prepayment")
        payment.answerSignIn(null)
        payment.awaitScreen(R.id.ypay_loginonboardingfragment)
            .requireView().findViewById<View>(R.id.ypayInappLoginButtonLogin).performClick()
        // The Login tap starts a second sign-in request, and answering it with a token lets the
        // splash load the order.
        payment.answerSignIn("token-alice")

        payment.awaitScreen(R.id.ypay_inapps_paymentfragment)
        assertEquals(AuthState.Authorized("token-alice"), payment.rootComponent.analytics.authState)
    }

    /** Launches the payment of the stand-in's order as the merchant app does. */
    private fun launch(order: String): YPayActivity {
        // setup() takes the host through create, start and resume, so its result launcher is
        // usable before launch is called.
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        host.launcher.launch(
            YPayContractParams(
                YPay.getYandexPaymentSession(host, config),
                PaymentData.PaymentUrlFlowData("https://pay.example/l/$order"),
            )
        )
        // Robolectric only records the start, so the payment activity is built by hand from the
        // intent the launcher produced.
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(YPayActivity::class.java, intent).setup().get().also { payments += it }
    }

    /** Answers the sign-in SDK's screen the sign-in screen started: with a token, or cancelled. */
    private fun YPayActivity.answerSignIn(token: String?) {
        // The request can appear only after the main looper has run, so it is awaited rather than
        // read at once.
        val request = await { shadowOf(this).nextStartedActivityForResult }
        assertEquals(YandexAuthSdkContract.ACTION_LOGIN, request.intent.action)
        val result = Intent().putExtra(YandexAuthSdkContract.EXTRA_TOKEN, token)
        // Delivers the answer as if the sign-in screen had finished: RESULT_OK with the token, or
        // RESULT_CANCELED with a null token extra.
        shadowOf(this).receiveResult(request.intent, if (token != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, result)
    }

    /**
     * The fragment the NavHostFragment currently shows; the !! throws if navigation has not put
     * one in place yet.
     */
    private fun YPayActivity.currentScreen(): Fragment =
        (supportFragmentManager.findFragmentById(app.res.R.id.navHostContainer) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    private fun YPayActivity.awaitScreen(destinationId: Int): Fragment = await {
        val host = supportFragmentManager.findFragmentById(app.res.R.id.navHostContainer) as NavHostFragment
        currentScreen().takeIf {
            // Both conditions must hold, because the destination id can match before the fragment
            // is resumed and its view is ready to be clicked.
            host.navController.currentDestination?.id == destinationId && it.lifecycle.currentState == Lifecycle.State.RESUMED
        }
    }
}
