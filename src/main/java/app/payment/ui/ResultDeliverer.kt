/*
 * Ends a fullscreen flow by putting a Parcelable result into an intent, setting it on the host
 * Activity and finishing that Activity. The default result it supplies is YPayResult.Cancelled.
 */
package app.payment.ui

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import app.navigation2.FullscreenNavigator
import app.navigation2.FullscreenNavigatorSettings
import com.yandex.pay.inapps.YPayResult

internal class ResultDeliverer(private val settings: FullscreenNavigatorSettings) :
    FullscreenNavigator(settings) {

    override fun createDefaultResult(): Parcelable {
        return YPayResult.Cancelled
    }

    override fun finishWithResult(result: Parcelable) {
        // The resolver's value is cast, so anything other than an Activity throws
        // ClassCastException.
        val activity = settings.activityResolver() as Activity
        val intent = createResultIntent(result)
        // The code is RESULT_FIRST_USER, not RESULT_OK, so the caller reads the result from the
        // "result_key" extra.
        activity.setResult(Activity.RESULT_FIRST_USER, intent)
        // setResult must run before finish, or the result is not delivered.
        activity.finish()
    }

    private fun createResultIntent(result: Parcelable): Intent =
        Intent().apply {
            putExtra("result_key", result)
        }
}
