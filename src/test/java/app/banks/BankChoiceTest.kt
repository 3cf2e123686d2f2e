package app.banks

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.analytics.di.AnalyticsComponentHolder
import app.di3.AppComponent
import app.payment4.PaymentFeatureHolder
import app.navigation.ScreenRoute
import app.navigation.bottomsheet.BottomSheetCommandExecutor
import app.navigation.bottomsheet.BottomSheetHost
import app.navigation.bottomsheet.BottomSheetNavigatorSettings
import app.navigation.bottomsheet.BottomSheetRouterImpl
import app.res.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.yandex.pay.inapps.MerchantData
import com.yandex.pay.inapps.MerchantId
import com.yandex.pay.inapps.MerchantName
import com.yandex.pay.inapps.YPay
import com.yandex.pay.inapps.YPayApiEnvironment
import com.yandex.pay.inapps.YPayConfig
import com.yandex.pay.inapps.base.api.bolt.PaymentData
import com.yandex.pay.inapps.base.presentation.features.payment.sbp.SelectedBankIdResult
import com.yandex.pay.inapps.core.navigation.bottomsheet.BottomSheetResult
import com.yandex.pay.inapps.toBoltSession
import component.RootComponentProvider
import datasources.DataSourceA
import di2.PaymentNetworkModule
import java.io.File
import java.time.Duration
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import stubbackend.BackendStandIn
import com.yandex.pay.inapps.R as InappsR

/**
 * The bank choice at its destination in the payment graph, hosted as the bottom sheet hosts it
 * (the bottom-sheet container is not in the build yet), with the payment component of a session
 * pointed at the backend stand-in and its bank list.
 */
@RunWith(RobolectricTestRunner::class)
class BankChoiceTest {

    internal class Host : AppCompatActivity(), RootComponentProvider<AppComponent> {
        override val rootComponent: AppComponent get() = component
    }

    /** The sheet's container, as the bottom sheet is to the screens it hosts. */
    class SheetHost : NavHostFragment(), BottomSheetHost {
        override val sheetView: View get() = requireView()
        override val containerView: View get() = requireView()
        override val resources2: Resources get() = resources
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    private val data = File("stubs/stubbackend/backend-data.json")
    private var server = BackendStandIn(data).start()
    private val sheetResults = mutableListOf<BottomSheetResult>()
    private lateinit var screen: Fragment

    @Before
    fun setUp() {
        // The payment and analytics components keep the first application they are given, as in a
        // process; each test has its own, where the bank's app is started.
        ReflectionHelpers.setStaticField(PaymentFeatureHolder::class.java, "feature", null)
        ReflectionHelpers.setStaticField(AnalyticsComponentHolder::class.java, "cachedComponent", null)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        System.setProperty(PaymentNetworkModule.BACKEND_URL_PROPERTY, server.baseUrl)
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)")
        val config = YPayConfig(MerchantData(MerchantId("merchant-1"), MerchantName("Demo shop"), null), YPayApiEnvironment.SANDBOX)
        component = YPay.getYandexPaymentSession(context, config).toBoltSession().sessionComponent.configProvider
            .create(PaymentData.PaymentUrlFlowData("https://pay.example/l/sbp", null), emptySet())
    }

    @After
    fun tearDown() {
        YPay.removePaymentSession(context)
        server.stop()
        System.clearProperty(PaymentNetworkModule.BACKEND_URL_PROPERTY)
    }

    /** Opens the route in a sheet-like host: the payment graph under the sheet's root graph, routed by the sheet router. */
    private fun open(route: ScreenRoute) {
        val controller = Robolectric.buildActivity(Host::class.java)
        controller.get().setTheme(R.style.Theme_YPay)
        val activity = controller.setup().get()
        val navHost = SheetHost()
        val sheet = BottomSheetDialogFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, navHost).commitNow()
        activity.supportFragmentManager.beginTransaction().add(sheet, "sheet").commitNow()
        val navController = navHost.navController
        navController.graph = navController.navInflater.inflate(R.navigation.nav_graph).apply {
            addDestination(navController.navInflater.inflate(InappsR.navigation.ypay_payment_graph))
        }
        val router = component.analytics2 as BottomSheetRouterImpl
        router.attach(BottomSheetCommandExecutor(BottomSheetNavigatorSettings(0, navController, { sheet }) { sheetResults += it }))
        router.navigateTo(route)
        awaitUntil { navHost.childFragmentManager.primaryNavigationFragment?.view != null }
        screen = navHost.childFragmentManager.primaryNavigationFragment!!
    }

    private fun awaitUntil(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    private fun view(id: Int): View = screen.requireView().findViewById(id)

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun type(fieldId: Int, text: String) {
        view(fieldId).findViewById<EditText>(R.id.ypayInputText).setText(text)
    }

    private fun banks() = texts(view(InappsR.id.ypayBankSelectionRecyclerBanks))

    private fun openBanks() = open(DataSourceA().toWebUrl("https://qr.nspk.ru/AS1000ABC?type=02&sum=1000"))

    @Test
    fun banksShowByLetterAndSearchNarrowsThem() {
        openBanks()
        awaitUntil { "Sample Bank" in banks() }
        assertEquals(listOf("Popular", "Demo Bank"), banks().take(2))
        assertEquals(setOf("D", "Demo Bank", "S", "Sample Bank"), banks().drop(2).toSet())

        type(InappsR.id.ypayBankSelectionEditSearching, "sample")
        awaitUntil { "Demo Bank" !in banks() }
        assertEquals(listOf("S", "Sample Bank"), banks())
        assertFalse(view(InappsR.id.ypayBankSelectionNoBanksFound).isVisible)
    }

    @Test
    fun searchWithNoMatchShowsNoBanksFound() {
        openBanks()
        awaitUntil { "Sample Bank" in banks() }

        type(InappsR.id.ypayBankSelectionEditSearching, "nothing like it")
        // The list's rows go once its diff and their remove animations have run.
        awaitUntil { view(InappsR.id.ypayBankSelectionNoBanksFound).isVisible && banks().isEmpty() }
    }

    @Test
    fun failedLoadShowsReloadAndReloadRecovers() {
        val port = server.port
        server.stop()
        openBanks()
        awaitUntil { view(InappsR.id.ypayBankSelectionContainerError).isVisible }
        assertFalse(view(InappsR.id.ypayBankSelectionContainerBanks).isVisible)

        server = BackendStandIn(data, port).start()
        view(InappsR.id.ypayBankSelectionReloadButton).performClick()
        awaitUntil { "Sample Bank" in banks() }
        assertFalse(view(InappsR.id.ypayBankSelectionContainerError).isVisible)
    }

    @Test
    fun chosenBankReturnsItsId() {
        openBanks()
        awaitUntil { "Sample Bank" in banks() }

        val row = view(InappsR.id.ypayBankSelectionRecyclerBanks).findViewWithText("Sample Bank")
        (row.parent as View).performClick()
        awaitUntil { sheetResults.isNotEmpty() }

        assertEquals(listOf<BottomSheetResult>(SelectedBankIdResult.Selected("100000000002")), sheetResults)
        // The bank's app was opened on its deep link, filled from the QR link.
        val bankApp = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Uri.parse("samplebank://sbp/AS1000ABC?type=02&sum=1000"), bankApp.data)
    }

    private fun View.findViewWithText(text: String): View {
        if (this is TextView && this.text.toString() == text) return this
        if (this is ViewGroup) (0 until childCount).forEach { i ->
            runCatching { return getChildAt(i).findViewWithText(text) }
        }
        throw NoSuchElementException(text)
    }

    private companion object {
        lateinit var component: AppComponent
    }
}
