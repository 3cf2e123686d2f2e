/*
 * Tests the SDK's public entry points under Robolectric without a backend: sessions held by key,
 * listener binding, global locale and theme copied into the launch intent, and results delivered
 * to the host's callback. The host's launcher appends every result to a list. Results are fed back
 * by hand with receiveResult, because Robolectric only records started activities. tearDown resets
 * the global session and appearance state that the tests change.
 */
package com.yandex.pay.inapps

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import com.yandex.pay.inapps.presentation.main.YPayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The public API as a merchant app calls it: sessions by key, a bound listener, and a payment
 * launched from a host activity whose callback gets the payment activity's result.
 */
@RunWith(RobolectricTestRunner::class)
class YPayTest {

    class HostActivity : ComponentActivity() {
        /**
         * Holds results in delivery order, which the last test compares against.
         */
        val results = mutableListOf<YPayResult>()
        val launcher = YPayLauncher(this) { results += it }
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    private val config = YPayConfig(
        MerchantData(MerchantId("merchant-1"), MerchantName("Demo shop"), null),
        YPayApiEnvironment.SANDBOX,
    )
    /**
     * A second key, distinct from the default, used to show that sessions under different keys are
     * kept apart.
     */
    private val otherKey = PaymentSessionKey("other")

    @After
    fun tearDown() {
        YPay.removePaymentSession(context)
        YPay.removePaymentSession(context, otherKey)
        // locale and theme are set on the YPay object, so they would carry into later tests if not
        // restored here.
        YPay.locale = Locale.SYSTEM
        YPay.theme = YPayThemeColorScheme.SYSTEM
    }

    @Test
    fun sessionIsKeptByItsKey() {
        assertTrue(YPay.isSupported())
        val shared = YPay.getYandexPaymentSession(context, config)
        val other = YPay.getYandexPaymentSession(context, config, otherKey)

        assertSame(shared, YPay.getYandexPaymentSession(context, config))
        // Passing this explicit key gives the same session as the default key, so both calls
        // return the shared instance.
        assertSame(shared, YPay.getYandexPaymentSession(context, config, PaymentSessionKey("YandexPaySessionKey")))
        assertNotSame(shared, other)
        assertEquals(MerchantId("merchant-1"), shared.sessionConfig.merchantId)
        assertEquals(YPayApiEnvironment.SANDBOX, shared.sessionConfig.environment)
        // Each session generates its own id.
        assertNotEquals(shared.sessionConfig.sessionId, other.sessionConfig.sessionId)
    }

    @Test
    fun removedSessionIsCreatedAnew() {
        val byKey = YPay.getYandexPaymentSession(context, config, otherKey)
        // Removing by key here, and by instance below, both drop the entry, so the next get builds
        // a new session.
        YPay.removePaymentSession(context, otherKey)
        val byInstance = YPay.getYandexPaymentSession(context, config, otherKey)
        YPay.removePaymentSession(context, byInstance)

        assertNotSame(byKey, byInstance)
        assertNotSame(byInstance, YPay.getYandexPaymentSession(context, config, otherKey))
    }

    @Test
    fun listenerIsBoundWithItsArgs() {
        val session = YPay.getYandexPaymentSession(context, config)
        val bound = mutableListOf<Pair<PaymentSession, SessionListenerArgs?>>()
        val listener = object : SessionListener {
            override fun bindTo(session: PaymentSession, args: SessionListenerArgs?) {
                bound += session to args
            }
        }

        // Without args the session passes default args listing CARD, while an explicit null
        // reaches the listener as null.
        session.bindTo(listener)
        session.bindTo(listener, null)

        assertEquals(listOf(session to SessionListenerArgs(listOf(PaymentMethodType.CARD)), session to null), bound)
    }

    @Test
    fun localeAndThemeReachTheActivityIntent() {
        YPay.locale = Locale.EN
        YPay.theme = YPayThemeColorScheme.DARK

        val intent = launch().second

        // The enum values travel as their names in string extras.
        assertEquals("EN", intent.getStringExtra("locale_overlay"))
        assertEquals("DARK", intent.getStringExtra("theme_overlay"))
    }

    /**
     * The payment activity refuses an intent without its payment data and finishes with a Failure;
     * closed before any result is recorded, it ends in Cancelled.
     */
    @Test
    fun endsOfThePaymentReachTheCallback() {
        val (host, intent) = launch()
        // Without the payment data extra, the activity finishes during setup with a Failure
        // result.
        val payment = Robolectric.buildActivity(
            YPayActivity::class.java,
            Intent(intent).apply { removeExtra("payment_data_extra_key") },
        ).setup().get()
        assertTrue(payment.isFinishing)
        // Hands the payment activity's own result code and intent back to the host, keyed by the
        // intent the launcher started, which is how the callback receives them.
        shadowOf(host).receiveResult(intent, shadowOf(payment).resultCode, shadowOf(payment).resultIntent)
        // A second launch that is closed with RESULT_CANCELED and no data reaches the callback as
        // Cancelled.
        shadowOf(host).receiveResult(launch(host), Activity.RESULT_CANCELED, null)

        assertEquals(listOf(YPayResult.Failure("payment data not provided", null), YPayResult.Cancelled), host.results)
    }

    private fun launch(): Pair<HostActivity, Intent> {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        return host to launch(host)
    }

    /** Launches a payment as the merchant app does and returns the intent the host started. */
    private fun launch(host: HostActivity): Intent {
        val session = YPay.getYandexPaymentSession(host, config)
        host.launcher.launch(YPayContractParams(session, PaymentData.PaymentUrlFlowData("https://pay.example/l/card")))
        // The host only records the start, and callers build or answer the payment activity from
        // this intent.
        return shadowOf(host).nextStartedActivityForResult.intent
    }
}
