/*
 * Opens a bank's own app for a payment QR link: buildDeepLink fills the bank's deep link template
 * from the QR URL, and openBankApp sends the result as a VIEW intent. openBankApp returns false
 * when no link can be built or no activity can take it.
 */
package app.bank

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.safedk.android.utils.Logger
import payments.banks.AvailablePaymentsBank

internal class BankAppLauncher(private val context: Context) {
    private fun buildDeepLink(bank: AvailablePaymentsBank, qrUrl: String): Uri? {
        val template = bank.data.deepLinkTemplate

        val path = Uri.parse(qrUrl).path
        val id = path?.dropWhile { it == '/' }

        val query = Uri.parse(qrUrl).query

        if (id == null || query == null) {
            return null
        }

        return Uri.parse(
            template
                .replace("{QRC_ID}", id)
                .replace("{QUERY_STRING}", "?$query")
        )
    }

    fun openBankApp(bank: AvailablePaymentsBank, qrUrl: String): Boolean {
        val deepLink = buildDeepLink(bank, qrUrl) ?: return false
        val bankAppIntent = Intent().apply {
            action = Intent.ACTION_VIEW
            // A context that is not an Activity can only start an activity with
            // FLAG_ACTIVITY_NEW_TASK set.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = deepLink
        }
        return try {
            context.startActivitySafely(bankAppIntent)
            true
        } catch (e: ActivityNotFoundException) {
            // bank app not found
            false
        }
    }

    // Logs the call before starting the activity
    private fun Context.startActivitySafely(intent: Intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
        startActivity(intent)
    }

    private companion object
}
