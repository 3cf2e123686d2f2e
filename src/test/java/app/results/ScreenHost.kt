/*
 * Builds a bare activity that hosts the payment screens the way YPayActivity does, plus a polling
 * helper for tests on it. On create the activity sets the theme, adds a NavHostFragment and merges
 * every adapter's graph into the root graph. It then attaches a ResultDeliverer to the component's
 * router binding. Tests navigate navController directly, read screen, and wait with waitUntil.
 */
package app.results

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.di3.AppComponent
import app.inapps.mapping.toPaymentData
import app.navigation.NavigatorBinding
import app.navigation2.CommandRouter
import app.navigation2.FullscreenNavigatorSettings
import app.payment.ui.ResultDeliverer
import app.res.R
import com.yandex.pay.inapps.MerchantData
import com.yandex.pay.inapps.MerchantId
import com.yandex.pay.inapps.MerchantName
import com.yandex.pay.inapps.PaymentData
import com.yandex.pay.inapps.YPay
import com.yandex.pay.inapps.YPayApiEnvironment
import com.yandex.pay.inapps.YPayConfig
import com.yandex.pay.inapps.toBoltSession
import component.RootComponentProvider
import core.BaseComponent
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Hosts the payment screens as YPayActivity does, for the screens no route reaches and while the
 * activity's own start waits on other screens: the activity component of a merchant session, the
 * root graph with every route's graph, and the fullscreen router driving this host's navigation.
 */
internal class ScreenHost : AppCompatActivity(), RootComponentProvider<BaseComponent> {

    lateinit var navController: NavController

    /**
     * Lazy, so it is first built inside onCreate, once the activity exists as a context for the
     * session.
     */
    override val rootComponent: AppComponent by lazy {
        val config = YPayConfig(MerchantData(MerchantId("merchant-1"), MerchantName("Demo shop"), null), YPayApiEnvironment.SANDBOX)
        YPay.getYandexPaymentSession(this, config).toBoltSession().sessionComponent.configProvider
            .create(PaymentData.PaymentUrlFlowData(PAYMENT_URL).toPaymentData(), emptySet())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_YPay)
        super.onCreate(savedInstanceState)
        val host = NavHostFragment()
        // commitNow makes the host's navController usable on the next line, and marking the host
        // primary is how screen finds it.
        supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        navController = host.navController
        navController.graph = navController.navInflater.inflate(R.navigation.nav_graph).apply {
            // addAll moves each built graph's destinations into the root, so their ids can be
            // navigated to from it directly, as the tests' navigate calls need.
            rootComponent.adapters.values.forEach { addAll(it.buildGraph(navController)) }
        }
        @Suppress("UNCHECKED_CAST")
        (rootComponent.logger as NavigatorBinding<CommandRouter>).attach(ResultDeliverer(FullscreenNavigatorSettings({ this }, navController)))
    }

    /** The screen the navigation host shows now. */
    val screen: androidx.fragment.app.Fragment?
        get() = supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    companion object {
        const val PAYMENT_URL = "https://pay.example/l/card"
    }
}

/** Runs the main looper until the condition holds; stores and use cases work on other threads. */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    // The condition is checked first, so one already true returns without idling. With the default
    // 10 000 ms and a 10 ms sleep per round, it fails after at most about a thousand rounds.
    while (!condition()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
