/*
 * Opens screens directly by destination id on a ScreenHost and checks where their buttons lead.
 * Each test gets its own host, since JUnit builds a new instance per test. A screen counts as
 * closed once the controller is back at ypay_bottom_sheet_start and no longer shows it. Every step
 * waits with waitUntil because the screens fill in and navigate asynchronously.
 */
package app.results

import android.widget.Button
import android.widget.TextView
import app.di3.PaymentComponentImpl
import app.res.R
import com.yandex.pay.inapps.base.presentation.features.cashbackinfo.CashbackFragment
import com.yandex.pay.inapps.base.presentation.features.error.split.SplitErrorFragment
import com.yandex.pay.inapps.base.presentation.features.externallink.ExternalLinkFragment
import com.yandex.pay.inapps.base.presentation.features.payment.split.splitinfo.presentation.SplitInfoFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The screens shown at their destinations beside the payment: split info (its website button
 * opens the external link), the split error and cashback info.
 */
@RunWith(RobolectricTestRunner::class)
class SplitAndLinkScreensTest {

    private val host = Robolectric.buildActivity(ScreenHost::class.java).setup().get()

    @Test
    fun splitInfoGoesBackOrOpensTheSplitWebsite() {
        host.navController.navigate(R.id.splitInfoScope)
        waitUntil { host.screen is SplitInfoFragment }
        host.screen!!.requireView().findViewById<Button>(R.id.firstButton).performClick()
        // Closing is judged by both the destination and the shown fragment, since the id changes
        // before the fragment is removed.
        waitUntil { host.navController.currentDestination?.id == R.id.ypay_bottom_sheet_start && host.screen !is SplitInfoFragment }

        host.navController.navigate(R.id.splitInfoScope)
        waitUntil { host.screen is SplitInfoFragment }
        // The text is read before the click, while the split info screen is still shown.
        val text = host.screen!!.requireView().findViewById<TextView>(R.id.textSplitPayItem).text.toString()
        host.screen!!.requireView().findViewById<Button>(R.id.secondButton).performClick()
        waitUntil { host.screen is ExternalLinkFragment }

        assertEquals(host.getString(R.string.ypay_split_info_text), text)
        assertEquals("https://paylater.example", host.navController.currentBackStackEntry?.savedStateHandle?.get<String>("url"))
    }

    /** The failed code challenge decides the variant; either button closes the error. */
    @Test
    fun splitErrorShowsTheVariantTheFailureCacheTells() {
        val shown = listOf(false, true).map { failed ->
            (host.rootComponent as PaymentComponentImpl).elvaZoChallengeFailedCache.setFailed(failed)
            host.navController.navigate(R.id.ypay_split_error_fragment)
            // The header is filled in after the screen appears, so an empty header means the
            // screen is not ready yet.
            waitUntil { host.screen is SplitErrorFragment && host.screen!!.view?.findViewById<TextView>(R.id.headerText)?.text?.isNotEmpty() == true }
            val view = host.screen!!.requireView()
            val header = view.findViewById<TextView>(R.id.headerText).text.toString()
            // The failed variant is closed with its secondary button and the other with its
            // primary, so both buttons are covered.
            view.findViewById<Button>(if (failed) R.id.secondaryButton else R.id.primaryButton).performClick()
            waitUntil { host.navController.currentDestination?.id == R.id.ypay_bottom_sheet_start && host.screen !is SplitErrorFragment }
            header
        }

        assertEquals(listOf(host.getString(R.string.ypay_error_split_order_first_variant_header), host.getString(R.string.ypay_order_common_error_header)), shown)
    }

    /** Both the back and the main button of cashback info close it. */
    @Test
    fun cashbackInfoClosesFromEitherButton() {
        listOf(R.id.ypayCashbackBackButton, R.id.ypayCashbackMainButton).forEach { button ->
            host.navController.navigate(R.id.ypay_cashback_fragment)
            // Waits for the fragment to be resumed as well as shown, so the click lands on a
            // screen that has finished starting.
            waitUntil { host.screen is CashbackFragment && host.screen!!.isResumed }
            host.screen!!.requireView().findViewById<android.view.View>(button).performClick()
            waitUntil { host.navController.currentDestination?.id == R.id.ypay_bottom_sheet_start && host.screen !is CashbackFragment }
        }
    }
}
