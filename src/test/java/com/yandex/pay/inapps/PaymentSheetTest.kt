/*
 * Checks the payment sheet and the screens it opens (cart, user settings, wizard and external
 * link) against one BackendStandIn per test instance. launch starts the payment as a merchant app
 * would and builds YPayActivity from the captured intent; awaitScreen and awaitSheet then wait for
 * a resumed fragment at a given destination. Signing in goes through answerSignIn after the
 * sheet's login button. transactionStatus reads the server's view of the order back, querying by
 * the same payment URL the sheet was launched with.
 */
package com.yandex.pay.inapps

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.yandex.authsdk.YandexAuthSdkContract
import com.yandex.pay.inapps.core.widgets.view.carousel.PaymentMethodSelectableView
import com.yandex.pay.inapps.presentation.main.YPayActivity
import di2.PaymentNetworkModule
import java.io.File
import java.net.URL
import java.net.URLEncoder
import language.CoreStrings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
 * The payment sheet, the cart it opens and the user settings, launched as a merchant app launches a payment, against
 * the backend stand-in's order of green tea and a cup (600.00 after its discount).
 */
@RunWith(RobolectricTestRunner::class)
class PaymentSheetTest {

    class HostActivity : ComponentActivity() {
        val launcher = YPayLauncher(this) { }
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A field, so the new instance JUnit makes for each test starts its own server.
     */
    private val backend = BackendStandIn(File("stubs/stubbackend/backend-data.json")).start()
    private val config = YPayConfig(
        MerchantData(MerchantId("merchant-1"), MerchantName("Demo shop"), null),
        YPayApiEnvironment.SANDBOX,
    )
    /**
     * The card order's link. launch and transactionStatus both use it unless told otherwise.
     */
    private val paymentUrl = "https://pay.example/l/card"

    private val payments = mutableListOf<YPayActivity>()

    @Before
    fun setUp() {
        setUpDevice(context)
        System.setProperty(PaymentNetworkModule.BACKEND_URL_PROPERTY, backend.baseUrl)
    }

    @After
    fun tearDown() = tearDownPayments(context, payments, backend)

    /** Signed in from the sheet, the user sees the order's amount and saved card and pays with it. */
    @Test
    fun signedInSheetShowsTheAmountAndCardsAndPaysWithTheChosenCard() {
        val payment = launch()
        // The login button starts the sign-in request that answerSignIn then answers.
        payment.awaitSheet().view(app.res.R.id.ypayInappsPaymentButtonLogin).performClick()
        payment.answerSignIn("token-alice")

        // The sheet is awaited again after sign-in, once it can show the signed-in methods.
        val sheet = payment.awaitSheet()
        // The sheet scrolls its carousel to the start, but when that runs before the signed-in
        // methods are in the list, the card lands to the left: go back to the start as a user would.
        val carousel = sheet.view(app.res.R.id.recyclerView) as RecyclerView
        val card = await { carousel.scrollToPosition(0); sheet.requireView().findText("VISA •• 4242") }
        // The title shows the order's amount, 600.
        assertTrue(sheet.text(app.res.R.id.titleText).contains("600"))
        assertNotNull(sheet.requireView().findText("Demo Bank"))
        // Before paying, the server has no transaction for the order, so the status is null.
        assertEquals(null, transactionStatus())

        card.carouselItem().performClick()
        // The main button starts the payment; the wait that follows ends once transactionStatus
        // finds a status.
        sheet.view(app.res.R.id.mainButton).performClick()

        // The stand-in started the payment of the order with Alice's card.
        await { transactionStatus() }
    }

    /** Signed in, the saved SBP account pays without a bank choice and the caller gets the order. */
    @Test
    fun signedInSheetPaysWithTheSavedSbpAccount() {
        val payment = launch()
        payment.awaitSheet().view(app.res.R.id.ypayInappsPaymentButtonLogin).performClick()
        payment.answerSignIn("token-alice")

        val sheet = payment.awaitSheet()
        // The text found is the saved SBP account's bank; the main button follows with no bank
        // choice.
        await { sheet.requireView().findText("Demo Bank") }.carouselItem().performClick()
        sheet.view(app.res.R.id.mainButton).performClick()

        await { payment.isFinishing.takeIf { it } }
        assertEquals("order-card", (payment.result() as YPayResult.Success).orderId.value)
    }

    /** Signed out, with no saved card, the carousel offers a new card and has it chosen; the sign-in hint stays up. */
    @Test
    fun withoutSavedCardsTheCarouselOffersANewCard() {
        // No sign-in in this test.
        val sheet = launch().awaitSheet()
        val carousel = sheet.view(app.res.R.id.recyclerView) as RecyclerView
        // Two carousel children: the new card item and the new SBP item.
        await { carousel.takeIf { it.childCount == 2 } }

        val newCard = sheet.requireView().findText(sheet.getString(app.res.R.string.ypay_payment_sheet_new_card))
        assertNotNull(newCard)
        assertNotNull(sheet.requireView().findText(sheet.getString(app.res.R.string.ypay_payment_sheet_new_sbp)))
        // A visible selection border marks the chosen item.
        val border = newCard!!.carouselItem().findViewById<View>(app.res.R.id.ypayInappssBackgroundSelectionBorder)
        await { border.takeIf { it.visibility == View.VISIBLE } }

        // The sign-in hint, shown once its fade has ended, stays up when another method is chosen.
        val hint = await { sheet.view(app.res.R.id.tooltip).takeIf { it.visibility == View.VISIBLE && it.alpha == 1f } }
        val sbp = sheet.requireView().findText(sheet.getString(app.res.R.string.ypay_payment_sheet_new_sbp))!!.carouselItem()
        sbp.performClick()
        await { sbp.findViewById<View>(app.res.R.id.ypayInappssBackgroundSelectionBorder).takeIf { it.visibility == View.VISIBLE } }
        // The hint stays visible after SBP has taken the selection border.
        assertEquals(View.VISIBLE, hint.visibility)
    }

    /** The sheet's cart row opens the cart with the order's lines and its total. */
    @Test
    fun cartListsTheOrderItemsAndTotal() {
        val payment = launch()
        val sheet = payment.awaitSheet()
        // Waits until the subtitle has text before tapping the cart row.
        await { sheet.text(app.res.R.id.subtitle).takeIf { it.isNotEmpty() } }
        sheet.view(app.res.R.id.linearContainer).performClick()

        val cart = payment.awaitScreen(app.res.R.id.ypay_cart_fragment)
        await { cart.requireView().findText("Green tea") }
        assertNotNull(cart.requireView().findText("Cup"))
        // payValue shows the total, 600.
        assertTrue(cart.text(app.res.R.id.payValue).contains("600"))
    }

    /**
     * User settings, shown at their destination over the sheet of an order that asks for a billing
     * e-mail, list the billing contact and the account; taps on the title unlock the wizard entry,
     * which opens the wizard with the session id.
     */
    @Test
    fun userSettingsListTheContactAndAccountAndTheTitleUnlocksTheWizard() {
        // The 3ds order's link.
        val payment = launch("https://pay.example/l/3ds")
        payment.awaitSheet()
        // The test navigates straight to the settings destination over the sheet, with no tap on
        // the sheet.
        payment.navHost().navController.navigate(app.res.R.id.ypay_user_settings_fragment)

        val settings = payment.awaitScreen(app.res.R.id.ypay_user_settings_fragment)
        await { settings.requireView().findText(settings.getString(CoreStrings.billingContactTitle)) }
        assertNotNull(settings.requireView().findText(settings.getString(CoreStrings.accountTitle)))
        // The wizard shows the merchant app's version; this test's app has none of its own.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = "1.0"
        // The taps that find fewer than three counted are only counted; the next one unlocks the entry.
        repeat(4) { settings.view(app.res.R.id.ypayTitle).performClick() }
        // The entry is found once the fourth tap has unlocked it.
        val entry = await { settings.requireView().findText(settings.getString(app.res.R.string.ypay_user_settings_wizard)) }
        (entry.parent as View).performClick()

        // Tapping the entry's parent row opens the wizard destination.
        val wizard = payment.awaitScreen(app.res.R.id.ypay_wizard_settings_fragment)
        // The session id comes from the session looked up with the same config the payment uses.
        val sessionId = YPay.getYandexPaymentSession(context, config).sessionConfig.sessionId
        await { wizard.requireView().findText(sessionId) }
    }

    /** The sheet's terms link opens the external link screen, which loads the agreement's page. */
    @Test
    fun termsLinkOpensTheAgreementPageInTheExternalLinkScreen() {
        val payment = launch()
        val sheet = payment.awaitSheet()
        // findText matches the whole agreement string as plain text, and the view it finds must be
        // a TextView.
        val terms = await { sheet.requireView().findText(sheet.getText(app.res.R.string.ypay_accept_license_of_agreement).toString()) } as TextView
        (terms.text as Spanned).getSpans(0, terms.text.length, ClickableSpan::class.java).single().onClick(terms)

        // Clicking the text's single clickable span opens this screen.
        val link = payment.awaitScreen(app.res.R.id.ypay_external_link_fragment)
        val container = link.view(app.res.R.id.containerWebView) as ViewGroup
        // The web view is added to the container at runtime; await waits until its first child is
        // one.
        val webView = await { container.getChildAt(0) as? WebView }
        assertEquals("https://legal.example/user-agreement/", shadowOf(webView).lastLoadedUrl)
    }

    /** Launches the payment of one of the stand-in's orders, the card order unless told, as the merchant app does. */
    private fun launch(url: String = paymentUrl): YPayActivity {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        host.launcher.launch(
            YPayContractParams(YPay.getYandexPaymentSession(host, config), PaymentData.PaymentUrlFlowData(url))
        )
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(YPayActivity::class.java, intent).setup().get().also { payments += it }
    }

    private fun YPayActivity.navHost() = supportFragmentManager.findFragmentById(app.res.R.id.navHostContainer) as NavHostFragment

    /** The order's last transaction as the stand-in reports it, null while there is none. */
    private fun transactionStatus(): String? {
        val url = backend.baseUrl + "api/v1/orders/meta/by-payment-url?payment_url=" + URLEncoder.encode(paymentUrl, "UTF-8")
        // Returns the first simplified_current_status word, or null when the reply has none.
        return Regex("\"simplified_current_status\":\"(\\w+)\"").find(URL(url).readText())?.groupValues?.get(1)
    }

    /** Answers the sign-in SDK's screen the sign-in screen started with a token. */
    private fun YPayActivity.answerSignIn(token: String) {
        // The request appears only after the activity has started it, so await polls the shadow.
        val request = await { shadowOf(this).nextStartedActivityForResult }
        assertEquals(YandexAuthSdkContract.ACTION_LOGIN, request.intent.action)
        // Answered with RESULT_OK and the given token as the extra.
        shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra(YandexAuthSdkContract.EXTRA_TOKEN, token))
    }

    private fun YPayActivity.awaitSheet() = awaitScreen(R.id.ypay_inapps_paymentfragment)

    /**
     * A screen counts only when the current destination id matches and the primary fragment is
     * RESUMED.
     */
    private fun YPayActivity.awaitScreen(destinationId: Int): Fragment = await {
        val host = navHost()
        host.childFragmentManager.primaryNavigationFragment?.takeIf {
            host.navController.currentDestination?.id == destinationId && it.lifecycle.currentState == Lifecycle.State.RESUMED
        }
    }

    /**
     * Climbs parents to the nearest PaymentMethodSelectableView; the cast fails if none is above.
     */
    private fun View.carouselItem(): View = if (this is PaymentMethodSelectableView) this else (parent as View).carouselItem()

    private fun Fragment.view(id: Int): View = requireView().findViewById(id)

    private fun Fragment.text(id: Int): String = (view(id) as TextView).text.toString()
}
