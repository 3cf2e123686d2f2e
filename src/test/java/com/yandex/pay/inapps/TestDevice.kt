package com.yandex.pay.inapps

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.yandex.pay.inapps.presentation.main.YPayActivity
import di2.PaymentNetworkModule
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubbackend.BackendStandIn

/** The device's part in the activity tests: a validated network and the User-Agent Android sets. */
internal fun setUpDevice(context: Context) {
    val connectivity = context.getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    // Gives the active network internet and validated capabilities, so connectivity checks see the
    // device as online.
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    // Sets http.agent to a string in the form an Android runtime uses.
    System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)")
}

/** Ends the payments' session and stops the backend stand-in the SDK was pointed at. */
internal fun tearDownPayments(context: Context, payments: List<YPayActivity>, backend: BackendStandIn) {
    // The token outlives the session in the merchant's preferences: sign the user out again.
    payments.forEach { runBlocking { it.rootComponent.analytics.logout() } }
    YPay.removePaymentSession(context)
    backend.stop()
    System.clearProperty(PaymentNetworkModule.BACKEND_URL_PROPERTY)
}

/** Runs the main looper and lets the network threads answer until the check holds. */
internal fun <T : Any> await(check: () -> T?): T {
    // Runs up to 1500 rounds, each advancing the looper clock 20 ms and sleeping 10 ms of real
    // time for background threads. A check that never holds therefore fails after 30 s of looper
    // time and at least 15 s of wall time.
    repeat(1500) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // The first non-null result ends the wait, and null means keep waiting.
        check()?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

/** The first text view under this view that shows the text. */
internal fun View.findText(text: String): View? = when {
    this is TextView && this.text.toString() == text -> this
    // Searches depth-first in child order and compares the whole text, so among duplicates the
    // earliest view wins.
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
    else -> null
}

/** The result the payment activity finished with, null while it has none. */
internal fun YPayActivity.result(): YPayResult? =
    shadowOf(this).resultIntent?.getParcelableExtra("result_key", YPayResult::class.java)
