/*
 * Drives the new card screen and the NFC card scan inside a real YPayActivity, launched as a
 * merchant app would against a BackendStandIn server. launch builds the activity from the
 * launcher's intent and waits past the splash, and openNewCard then starts a new-card payment. The
 * typing helpers idle the main looper so that posted validation runs. The NFC test replaces IsoDep
 * with TestCard, whose queued answers the scan reads in turn. Results come from the component's
 * paymentResultHolder, and setUp must clear the cached components and set the backend property
 * before any launch.
 */
package com.yandex.pay.inapps

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import app.binding.NewCardBinding
import app.analytics.di.AnalyticsComponentHolder
import app.di3.PaymentComponentImpl
import app.payment4.PaymentFeatureHolder
import app.mainbutton.MainButtonStateView.ButtonState
import colors.ColorRes2
import com.yandex.pay.inapps.feature.nfc.api.models.NfcResult
import com.yandex.pay.inapps.feature.nfc.impl.databinding.YpayFragmentNfcScanBinding
import com.yandex.pay.inapps.presentation.main.YPayActivity
import di2.PaymentNetworkModule
import emv.util.BytesUtils
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowIsoDep
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import payment.interactor.PaymentInteractor.UserPaymentMethod
import stubbackend.BackendStandIn

/**
 * The new card screen, opened by a payment with a new card, and the NFC card scan, in the payment
 * activity against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [NewCardScreensTest.TestCard::class])
class NewCardScreensTest {

    /** A contactless card: it gives its answers to the reader's commands in order. */
    @Implements(IsoDep::class)
    class TestCard : ShadowIsoDep() {
        @Implementation
        override fun transceive(data: ByteArray?): ByteArray = answers.removeFirst()

        companion object {
            // Kept in the companion, so one queue is shared by every shadow instance and every
            // test in this class.
            val answers = ArrayDeque<ByteArray>()
        }
    }

    class HostActivity : ComponentActivity() {
        val launcher = YPayLauncher(this) { }
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    private val backend = BackendStandIn(File("stubs/stubbackend/backend-data.json")).start()
    private val orderUrl = "https://pay.example/l/card"

    @Before
    fun setUp() {
        // The payment and analytics components keep the first application they are given, as in a
        // process; each test has its own application, whose NFC adapter the scan must see.
        ReflectionHelpers.setStaticField(PaymentFeatureHolder::class.java, "feature", null)
        // Cleared before setUpDevice, so the components are built again from this test's
        // application.
        ReflectionHelpers.setStaticField(AnalyticsComponentHolder::class.java, "cachedComponent", null)
        setUpDevice(context)
        System.setProperty(PaymentNetworkModule.BACKEND_URL_PROPERTY, backend.baseUrl)
    }

    @After
    fun tearDown() {
        YPay.removePaymentSession(context)
        backend.stop()
        System.clearProperty(PaymentNetworkModule.BACKEND_URL_PROPERTY)
    }

    /** Typed and sent with Continue, the card is tokenized and the payment goes on to succeed. */
    @Test
    fun validCardIsTokenizedAndPaid() {
        val payment = launch()
        val form = payment.openNewCard()

        form.typeNumber("4111 1111 1111 1111")
        // Continue after the number moves the form on to the expiry field, which typeExpiry waits
        // to see.
        form.continueButton.performClick()
        form.typeExpiry("12/30")
        form.typeCvv("123")
        // The second click waits until Continue is enabled by the filled expiry and CVV.
        await { form.continueButton.isEnabled.takeIf { it } }
        form.continueButton.performClick()

        val result = await { payment.result() as? YPayResult.Success }
        // The order id comes back from the server through the success result.
        assertEquals("order-card", result.orderId.value)
    }

    /** A wrong number (its label in the error colour), a past expiry and a short CVV each stop the form; nothing is tokenized. */
    @Test
    fun wrongCardDataShowsItsErrorAndIsNotTokenized() {
        val payment = launch()
        val form = payment.openNewCard()

        val label = form.cardInput.cardNumberInput.binding.label
        val error = payment.getColor(ColorRes2.errorColor)
        // Under the Luhn rule this number sums to 31 and the one typed below sums to 30; only the
        // second passes a Luhn check.
        form.typeNumber("4111 1111 1111 1112")
        payment.awaitError(app.res.R.string.ypay_wrong_card_number_try_again)
        assertEquals(error, label.currentTextColor)
        form.typeNumber("4111 1111 1111 1111")
        // Retyping a correct number must take the label back out of the error colour.
        assertNotEquals(error, label.currentTextColor)
        form.continueButton.performClick()
        form.typeExpiry("01/20")
        payment.awaitError(app.res.R.string.ypay_card_expired)
        form.typeExpiry("12/30")
        form.typeCvv("12")
        // With only two CVV digits, the main button asks for the CVV instead of continuing.
        await { form.continueButton.state.titleText.takeIf { it == payment.getString(app.res.R.string.ypay_enter_cvv) } }
        // Pressing Done on the keyboard must not submit the short CVV either.
        form.cardInput.cardCvvInput.binding.input.onEditorAction(EditorInfo.IME_ACTION_DONE)

        // A second of looper time gives any submission the chance to happen before checking that
        // none did.
        idle(Duration.ofSeconds(1))
        assertFalse(form.continueButton.isEnabled)
        assertEquals(ButtonState.DISABLED, form.continueButton.state.buttonState)
        // The result still being Cancelled shows the payment did not go on.
        assertEquals(YPayResult.Cancelled, payment.result())
    }

    /** The scan asks to turn NFC on while it is off, then reads a card and returns its number; opened again, it waits for a card. */
    @Test
    fun nfcScanReportsNfcOffThenReturnsTheCardReadAndStartsOverWhenOpenedAgain() {
        // The feature flag makes getDefaultAdapter return an adapter at all. The adapter starts
        // disabled so that the scan shows its NFC-off layout.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val adapter = NfcAdapter.getDefaultAdapter(context)
        shadowOf(adapter).setEnabled(false)
        val payment = launch()
        val results = mutableListOf<NfcResult>()
        // Listens where the scan's result arrives, the nav host's child fragment manager, for as
        // long as the payment activity's lifecycle lasts.
        payment.navHost().childFragmentManager.setFragmentResultListener("nfc_fragment_request_key", payment) { _, bundle ->
            results += bundle.getParcelable("nfc_fragment_bundle_key", NfcResult::class.java)!!
        }
        payment.navHost().navController.navigate(app.res.R.id.ypay_nfc_scan_fragment)
        val scan = YpayFragmentNfcScanBinding.bind(payment.awaitScreen(app.res.R.id.ypay_nfc_scan_fragment).requireView())
        await { scan.ypayDisabledLayout.root.takeIf { it.visibility == View.VISIBLE } }

        shadowOf(adapter).setEnabled(true)
        // The scan learns of the change from this broadcast, as it would from the system.
        context.sendBroadcast(
            Intent(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED).putExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_ON),
        )
        await { scan.ypayEnabledLayout.root.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(payment.getString(app.res.R.string.ypay_nfc_scan_hint), scan.ypayEnabledLayout.ypayStatusText.text)

        // PPSE lists one application; its PDOL asks for the terminal's qualifiers; format 1 options
        // name record 1 of file 1, which holds the track 2 data.
        TestCard.answers += listOf(
            "6F20840E325041592E5359532E4444463031A50EBF0C0B61094F07A00000000310109000",
            "6F118407A0000000031010A5069F38039F66049000",
            "80060000080101009000",
            "701257104111111111111111D28122010000000F9000",
        ).map(BytesUtils::fromHex)
        // The answers must be queued before the tag is dispatched, since reading starts on
        // discovery.
        shadowOf(adapter).dispatchTagDiscovered(isoDepTag())

        assertEquals(NfcResult("4111111111111111", "12/28"), await { results.firstOrNull() })

        // Opened again, the scan waits for a card as at first, not still reading the last one.
        await { payment.navHost().navController.currentDestination?.takeIf { it.id != app.res.R.id.ypay_nfc_scan_fragment } }
        // Navigates back only after the scan has left its destination on its own following the
        // result, so this opens a fresh scan.
        payment.navHost().navController.navigate(app.res.R.id.ypay_nfc_scan_fragment)
        val again = YpayFragmentNfcScanBinding.bind(payment.awaitScreen(app.res.R.id.ypay_nfc_scan_fragment).requireView())
        // Idling lets any leftover reading state surface before the status text is checked.
        idle()
        assertEquals(payment.getString(app.res.R.string.ypay_nfc_scan_hint), again.ypayEnabledLayout.ypayStatusText.text)
    }

    /** Launches the payment of the stand-in's order as the merchant app does. */
    private fun launch(): YPayActivity {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        host.launcher.launch(
            YPayContractParams(
                YPay.getYandexPaymentSession(host, YPayConfig(MerchantData(MerchantId("merchant-1"), MerchantName("Demo shop"), null), YPayApiEnvironment.SANDBOX)),
                PaymentData.PaymentUrlFlowData(orderUrl),
            )
        )
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        val payment = Robolectric.buildActivity(YPayActivity::class.java, intent).setup().get()
        // Returns only after the activity has moved past its splash destination.
        await { payment.navHost().navController.currentDestination?.takeIf { it.id != R.id.ypay_splash_fragment } }
        return payment
    }

    /** Pays with a new card, as the payment sheet does; the transaction asks for the card. */
    private fun YPayActivity.openNewCard(): NewCardBinding {
        launchPayment(UserPaymentMethod.CardPaymentMethod.AnonymousCard, orderUrl)
        return NewCardBinding.bind(awaitScreen(R.id.ypay_newcardchallengefragment).requireView())
    }

    private fun NewCardBinding.typeNumber(number: String) {
        cardInput.cardNumberInput.binding.input.setText(number)
        idle()
    }

    private fun NewCardBinding.typeExpiry(expiry: String) {
        await { cardInput.cardExpirationDateInput.takeIf { it.visibility == View.VISIBLE } }
        cardInput.cardExpirationDateInput.binding.input.setText(expiry)
        idle()
    }

    private fun NewCardBinding.typeCvv(cvv: String) {
        // Waits for the CVV field to take focus before typing into it.
        await { cardInput.cardCvvInput.binding.input.takeIf { it.hasFocus() } }
        cardInput.cardCvvInput.binding.input.setText(cvv)
        idle()
    }

    private fun YPayActivity.awaitError(message: Int) {
        // Binds the screen shown at call time, so it must be called while the new card screen is
        // current.
        val error = NewCardBinding.bind(currentScreen().requireView()).errorText
        await { error.takeIf { it.visibility == View.VISIBLE && it.text == getString(message) } }
    }

    /** A tag of a card that speaks ISO-DEP, as the adapter's reader mode hands it over. */
    private fun isoDepTag(): Tag = ReflectionHelpers.callStaticMethod(
        Tag::class.java,
        "createMockTag",
        ClassParameter.from(ByteArray::class.java, byteArrayOf(1, 2, 3, 4)),
        ClassParameter.from(IntArray::class.java, intArrayOf(3)),
        ClassParameter.from(Array<Bundle>::class.java, arrayOf(Bundle())),
        ClassParameter.from(Long::class.javaPrimitiveType, 0L),
    )

    private fun YPayActivity.navHost(): NavHostFragment =
        supportFragmentManager.findFragmentById(app.res.R.id.navHostContainer) as NavHostFragment

    /**
     * The !! fails if the nav host shows no screen yet; awaitScreen calls this again on each
     * check.
     */
    private fun YPayActivity.currentScreen(): Fragment = navHost().childFragmentManager.primaryNavigationFragment!!

    private fun YPayActivity.awaitScreen(destinationId: Int): Fragment = await {
        currentScreen().takeIf {
            navHost().navController.currentDestination?.id == destinationId &&
                it.lifecycle.currentState == Lifecycle.State.RESUMED
        }
    }

    /**
     * The cast holds only when the activity's root component is a PaymentComponentImpl, as it is
     * in these tests.
     */
    private fun YPayActivity.result(): YPayResult = (rootComponent as PaymentComponentImpl).paymentResultHolder.get()

    private fun idle(time: Duration = Duration.ofMillis(100)) {
        // Advances the looper clock in 20 ms steps, with 10 ms of real sleep each for other
        // threads. The default 100 ms is five steps, and one second is fifty.
        repeat((time.toMillis() / 20).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }
}
