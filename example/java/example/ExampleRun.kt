package example

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.yandex.pay.inapps.presentation.main.YPayActivity
import di2.PaymentNetworkModule
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubbackend.BackendStandIn

/**
 * Runs the example shop under Robolectric, the host here (README, "Example"): starts the backend
 * stand-in with example/example-data.json, pays the order at the payment URL (system property
 * example.paymentUrl) and prints each SDK screen as it appears with the texts it shows, until the
 * flow waits for the user. It only watches: it clicks nothing in the SDK.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleRun {

    @Test
    fun run() {
        // The system property wins; without it the run pays the built-in coffee URL.
        val paymentUrl = System.getProperty("example.paymentUrl") ?: "https://shop.example/pay/coffee"
        // The data file path is resolved against the working directory the test runs in.
        val backend = BackendStandIn(File("example/example-data.json")).start()
        try {
            // The device's part: a validated network and the HTTP agent Android sets; the setting
            // points the SDK's backends at the stand-in.
            val context = RuntimeEnvironment.getApplication()
            val connectivity = context.getSystemService(ConnectivityManager::class.java)
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            // The shadowed capabilities are attached to the active network, so code asking that
            // network for its capabilities sees internet and validated.
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
            System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)")
            System.setProperty(PaymentNetworkModule.BACKEND_URL_PROPERTY, backend.baseUrl)

            val intent = Intent(context, ExampleShopActivity::class.java)
                .putExtra(ExampleShopActivity.EXTRA_PAYMENT_URL, paymentUrl)
            // setup() takes the activity through create, start and resume, so onCreate has set
            // payButton and resultText before the click.
            val shop = Robolectric.buildActivity(ExampleShopActivity::class.java, intent).setup().get()
            println("shop: pays $paymentUrl")
            // The listener runs on this thread, so the SDK launch has been recorded before the
            // next line reads the request.
            shop.payButton.performClick()

            // Robolectric starts no activity by itself: start the one the launcher asked for, and
            // hand its result back to the shop when it finishes.
            val request = shadowOf(shop).nextStartedActivityForResult
            // Built from the launcher's own intent, so the SDK sees exactly the extras the
            // launcher put in.
            val payment = Robolectric.buildActivity(YPayActivity::class.java, request.intent).setup().get()
            watch(payment)
            // If the flow stopped to wait for the user instead, no result is delivered and the
            // shop still shows its initial text.
            if (payment.isFinishing) {
                // Delivers the payment's result code and intent to the shop as its activity
                // result; this reaches the launcher's callback, which sets resultText before the
                // print below.
                shadowOf(shop).receiveResult(request.intent, shadowOf(payment).resultCode, shadowOf(payment).resultIntent)
            }
            println("shop shows: ${shop.resultText.text}")
        } finally {
            backend.stop()
        }
    }

    /** Prints each new screen and each new text on it until nothing new comes for five seconds. */
    private fun watch(payment: YPayActivity) {
        // screen holds the fragment printed last; printed holds the texts already shown for it, so
        // each text appears once per screen.
        var screen: Fragment? = null
        val printed = mutableSetOf<String>()
        val start = System.currentTimeMillis()
        var lastNews = start
        // Two limits: stop when 5 s of wall time pass with no new screen or text, or after 60 s in
        // all. For example, if the last new text arrives at 3 s, the loop ends near 8 s.
        while (System.currentTimeMillis() - lastNews < 5000 && System.currentTimeMillis() - start < 60000) {
            // Advances the main looper's clock by 20 ms and runs what falls due; the real 10 ms
            // sleep gives threads outside the main looper real time to progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
            if (payment.isFinishing) return println("the payment activity finished")
            // Peeks without consuming, so any activity the SDK starts for a result ends the watch;
            // nothing here launches it.
            shadowOf(payment).peekNextStartedActivityForResult()?.let {
                return println("waits for another app's screen: ${it.intent.action ?: it.intent.component?.className}")
            }
            val host = payment.supportFragmentManager.findFragmentById(app.res.R.id.navHostContainer) as? NavHostFragment
            // Takes the last resumed child of the nav host that has a view; until there is one,
            // the loop goes on without refreshing lastNews.
            val current = host?.childFragmentManager?.fragments?.lastOrNull { it.isResumed && it.view != null } ?: continue
            // Compared by identity, so a new instance of the same fragment class counts as a new
            // screen.
            if (current !== screen) {
                screen = current
                // Clearing lets a text that was also on the previous screen be printed again.
                printed.clear()
                println("screen: ${current.javaClass.simpleName}")
                lastNews = System.currentTimeMillis()
            }
            for (text in texts(current.requireView())) {
                if (printed.add(text)) {
                    println("  $text")
                    lastNews = System.currentTimeMillis()
                }
            }
        }
        println("the flow waits for the user")
    }

    /**
     * Walks the view tree depth first in child order. A view that is not shown drops out together
     * with its whole subtree, and texts are trimmed with blank ones left out. For example, a group
     * holding TextViews " Pay " and "" yields ["Pay"].
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
