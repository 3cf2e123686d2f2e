/*
 * Drives the real payment activity under Robolectric: setUp launches a payment through
 * YPayLauncher from a host activity, then builds YPayActivity from the intent it recorded, while
 * BackendStandIn serves backend data read from a file. Helpers advance the main looper until a
 * fragment or view appears. Tests reach the bank choice either by paying with the new SBP account
 * or by opening the bottom-sheet route directly, and read the bank list as the flattened texts of
 * its rows. Static component holders are reset before each test so every test builds a fresh
 * graph.
 */
package app.banks

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.analytics.di.AnalyticsComponentHolder
import app.navigation5.showBottomSheet
import app.payment4.PaymentFeatureHolder
import app.res.R
import com.yandex.pay.inapps.MerchantData
import com.yandex.pay.inapps.MerchantId
import com.yandex.pay.inapps.MerchantName
import com.yandex.pay.inapps.PaymentData
import com.yandex.pay.inapps.YPay
import com.yandex.pay.inapps.YPayApiEnvironment
import com.yandex.pay.inapps.YPayConfig
import com.yandex.pay.inapps.YPayContractParams
import com.yandex.pay.inapps.YPayLauncher
import com.yandex.pay.inapps.base.presentation.navigation.bottomsheet.BottomSheetNavFragment
import com.yandex.pay.inapps.core.widgets.view.carousel.PaymentMethodSelectableView
import com.yandex.pay.inapps.presentation.main.YPayActivity
import com.yandex.pay.inapps.setUpDevice
import datasources.DataSourceA
import di2.PaymentNetworkModule
import java.io.File
import java.time.Duration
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
import org.robolectric.util.ReflectionHelpers
import stubbackend.BackendStandIn
import com.yandex.pay.inapps.R as InappsR

/**
 * The bank choice in the payment's bottom sheet, over the payment sheet of a payment launched as a
 * merchant app launches it, against the backend stand-in and its bank list.
 */
@RunWith(RobolectricTestRunner::class)
class BankChoiceTest {

    /**
     * Plays the merchant app; the launcher's result callback ignores the result.
     */
    class HostActivity : ComponentActivity() {
        val launcher = YPayLauncher(this) { }
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Data file the server reads, again when the reload test starts a new server.
     */
    private val data = File("stubs/stubbackend/backend-data.json")
    /**
     * A var because the reload test replaces it with a server on the same port.
     */
    private var server = BackendStandIn(data).start()
    private val config = YPayConfig(MerchantData(MerchantId("merchant-1"), MerchantName("Demo shop"), null), YPayApiEnvironment.SANDBOX)
    /**
     * Set in setUp to the YPayActivity built from the launcher's intent.
     */
    private lateinit var payment: YPayActivity
    /**
     * The screen inside the bottom sheet, set by awaitBottomSheetScreen and read by view.
     */
    private lateinit var screen: Fragment

    @Before
    fun setUp() {
        // The payment and analytics components keep the first application they are given, as in a
        // process; each test has its own, where the bank's app is started.
        ReflectionHelpers.setStaticField(PaymentFeatureHolder::class.java, "feature", null)
        ReflectionHelpers.setStaticField(AnalyticsComponentHolder::class.java, "cachedComponent", null)
        setUpDevice(context)
        // Points the network module at the local server; cleared in tearDown so it does not carry
        // into later tests.
        System.setProperty(PaymentNetworkModule.BACKEND_URL_PROPERTY, server.baseUrl)
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // Robolectric records the started activity on the host instead of running it; the intent
        // is taken from there below.
        host.launcher.launch(
            YPayContractParams(YPay.getYandexPaymentSession(host, config), PaymentData.PaymentUrlFlowData("https://pay.example/l/card"))
        )
        // The intent holds the session and payment data, so the payment activity starts exactly as
        // the launcher built it.
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        payment = Robolectric.buildActivity(YPayActivity::class.java, intent).setup().get()
    }

    @After
    fun tearDown() {
        // Undoes setUp in reverse: the session goes first, then the server and the URL property.
        YPay.removePaymentSession(context)
        server.stop()
        System.clearProperty(PaymentNetworkModule.BACKEND_URL_PROPERTY)
    }

    /**
     * The activity's NavHostFragment; every screen lookup starts from its child fragment manager.
     */
    private fun navHost() = payment.supportFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment

    /** The payment sheet, once its carousel holds the new card and the new SBP account. */
    private fun awaitSheet(): Fragment {
        val sheet = awaitUntilFound {
            // primaryNavigationFragment is the nav host's current screen; takeIf yields it only
            // once the controller is on the payment fragment and that fragment is resumed.
            navHost().childFragmentManager.primaryNavigationFragment?.takeIf {
                navHost().navController.currentDestination?.id == InappsR.id.ypay_inapps_paymentfragment && it.isResumed
            }
        }
        // Two laid-out children in the carousel's recycler, the count reached once both methods
        // are bound.
        awaitUntilFound { (sheet.requireView().findViewById<ViewGroup>(R.id.recyclerView)).takeIf { it.childCount == 2 } }
        return sheet
    }

    /** The screen the bottom-sheet container shows. */
    private fun awaitBottomSheetScreen() {
        screen = awaitUntilFound {
            // The bottom sheet is a BottomSheetNavFragment in the outer nav host with its own nav
            // host inside; the screen is that inner host's current fragment once its view exists.
            val container = navHost().childFragmentManager.fragments.filterIsInstance<BottomSheetNavFragment>().firstOrNull()
            val sheetHost = container?.childFragmentManager?.findFragmentById(R.id.navHostContainer) as? NavHostFragment
            sheetHost?.childFragmentManager?.primaryNavigationFragment?.takeIf { it.view != null }
        }
    }

    /** Pays with the sheet's new SBP account: the payment asks for a bank in the bottom sheet. */
    private fun openBanks() {
        val sheet = awaitSheet()
        // Found by its displayed string, so the lookup follows the activity's current language.
        val newSbp = sheet.requireView().findViewWithText(sheet.getString(R.string.ypay_payment_sheet_new_sbp))
        // carouselItem climbs from the title to the PaymentMethodSelectableView that takes the
        // selection click.
        newSbp.carouselItem().performClick()
        // Order matters: the account must be selected before the main button is pressed.
        sheet.requireView().findViewById<View>(R.id.mainButton).performClick()
        awaitBottomSheetScreen()
    }

    /** Opens the bank choice in the bottom sheet by the route the flow opens it with, with no payment running. */
    private fun openBanksByRoute() {
        // Calls showBottomSheet directly on the root component's logger, with its adapters and a
        // web URL that DataSourceA builds from the QR link.
        payment.rootComponent.logger.showBottomSheet(
            payment.rootComponent.adapters,
            DataSourceA().toWebUrl("https://qr.nspk.ru/AS1000ABC?type=02&sum=1000"),
        )
        awaitBottomSheetScreen()
    }

    private fun <T : Any> awaitUntilFound(find: () -> T?): T {
        // Holds the last lookup; the !! below cannot fail, since awaitUntil returns only when
        // found was just set non-null.
        var found: T? = null
        awaitUntil { found = find(); found != null }
        return found!!
    }

    private fun awaitUntil(condition: () -> Boolean) {
        // Up to 500 rounds of 10 ms looper time plus 10 ms of real sleep, about 5 s of looper
        // time, before giving up.
        repeat(500) {
            // Advances the paused main looper so posted and delayed UI work runs; the sleep gives
            // background threads, such as network calls, time to progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    /**
     * Looks in the current bottom-sheet screen; screen must already be set by
     * awaitBottomSheetScreen.
     */
    private fun view(id: Int): View = screen.requireView().findViewById(id)

    /**
     * Collects the texts of all TextViews depth first in child order. Example: a list showing
     * header D above row Demo Bank gives [D, Demo Bank].
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun type(fieldId: Int, text: String) {
        // Sets the ypayInputText inside the given field; the bank search reacts to this text.
        view(fieldId).findViewById<EditText>(R.id.ypayInputText).setText(text)
    }

    /**
     * Texts of every row attached to the bank list, letter headers included, in child order.
     */
    private fun banks() = texts(view(InappsR.id.ypayBankSelectionRecyclerBanks))

    /** Paid signed out with the new SBP account, the payment opens the bank choice in its bottom sheet. */
    @Test
    fun banksShowByLetterAndSearchNarrowsThem() {
        openBanks()
        // Waits for a bank further down the list, so the list is loaded before the assertions.
        awaitUntil { "Sample Bank" in banks() }
        // The list opens with a Popular header above Demo Bank; the other rows are grouped under
        // first letters.
        assertEquals(listOf("Popular", "Demo Bank"), banks().take(2))
        // A set, since the order of the lettered groups after Popular is not asserted.
        assertEquals(setOf("D", "Demo Bank", "S", "Sample Bank"), banks().drop(2).toSet())

        type(InappsR.id.ypayBankSelectionEditSearching, "sample")
        // Lower-case sample still matches Sample Bank, so the filter ignores case and leaves one
        // letter group.
        awaitUntil { "Demo Bank" !in banks() }
        assertEquals(listOf("S", "Sample Bank"), banks())
        // The no-banks message stays hidden while at least one bank matches.
        assertFalse(view(InappsR.id.ypayBankSelectionNoBanksFound).isVisible)
    }

    /**
     * Opens the bank choice without a running payment, then searches for text no bank name
     * contains.
     */
    @Test
    fun searchWithNoMatchShowsNoBanksFound() {
        awaitSheet()
        openBanksByRoute()
        awaitUntil { "Sample Bank" in banks() }

        type(InappsR.id.ypayBankSelectionEditSearching, "nothing like it")
        // The list's rows go once its diff and their remove animations have run.
        awaitUntil { view(InappsR.id.ypayBankSelectionNoBanksFound).isVisible && banks().isEmpty() }
    }

    @Test
    fun failedLoadShowsReloadAndReloadRecovers() {
        // The sheet finishes its own loading before the server stops, so only the bank list load
        // meets the stopped server.
        awaitSheet()
        // Kept so the restarted server answers at the address the app already uses.
        val port = server.port
        server.stop()
        openBanksByRoute()
        awaitUntil { view(InappsR.id.ypayBankSelectionContainerError).isVisible }
        assertFalse(view(InappsR.id.ypayBankSelectionContainerBanks).isVisible)

        // Same data on the saved port; server is reassigned so tearDown stops this new one.
        server = BackendStandIn(data, port).start()
        // Reload repeats the load, which now succeeds and replaces the error with the list.
        view(InappsR.id.ypayBankSelectionReloadButton).performClick()
        awaitUntil { "Sample Bank" in banks() }
        assertFalse(view(InappsR.id.ypayBankSelectionContainerError).isVisible)
    }

    /** A bank chosen in a running SBP payment opens its app, and the payment waits on the loading screen. */
    @Test
    fun chosenBankOpensItsAppAndThePaymentWaitsOnTheLoadingScreen() {
        openBanks()
        awaitUntil { "Sample Bank" in banks() }

        // The click goes to the text's parent, the row item, rather than to the text view.
        val row = view(InappsR.id.ypayBankSelectionRecyclerBanks).findViewWithText("Sample Bank")
        (row.parent as View).performClick()

        // The chosen bank's app was opened on its deep link, filled from the payment's QR link.
        val bankApp = awaitUntilFound { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.data }
        // Only the scheme of the recorded link is checked, not its path or query.
        assertEquals("samplebank", bankApp.scheme)
        // After the bank's app starts, the outer nav host moves to the loading fragment; waiting
        // for its view lets the lookups below find the loader texts.
        val loading = awaitUntilFound {
            navHost().childFragmentManager.primaryNavigationFragment?.takeIf {
                navHost().navController.currentDestination?.id == InappsR.id.ypay_paymentloadingfragment && it.view != null
            }
        }
        val title = loading.requireView().findViewById<TextView>(R.id.loaderTitle)
        // The title is filled after the view exists, so the test waits for any text before
        // comparing.
        awaitUntil { title.text.isNotEmpty() }
        // Both sides come from the activity's resources, so the check holds in any locale.
        assertEquals(payment.getString(CoreStrings.loadingTitle), title.text.toString())
        assertEquals(payment.getString(CoreStrings.loadingSubtitle), loading.requireView().findViewById<TextView>(R.id.loaderSubtitle).text.toString())
    }

    /**
     * Depth-first search for the first TextView whose text matches exactly; a child that misses
     * throws, runCatching swallows that and the loop tries the next child, while the return inside
     * runCatching ends the whole search with the view found.
     */
    private fun View.findViewWithText(text: String): View {
        if (this is TextView && this.text.toString() == text) return this
        if (this is ViewGroup) (0 until childCount).forEach { i ->
            runCatching { return getChildAt(i).findViewWithText(text) }
        }
        // Reached when neither this view nor any descendant matches.
        throw NoSuchElementException(text)
    }

    /**
     * Climbs parents until a PaymentMethodSelectableView; past the root the cast to View fails
     * with an exception.
     */
    private fun View.carouselItem(): View = if (this is PaymentMethodSelectableView) this else (parent as View).carouselItem()
}
