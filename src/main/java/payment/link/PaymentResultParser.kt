/*
 * Maps the Uri returned by the payment app to a YPayResult, using its "result" query parameter.
 * The metadata is read once and attached to every outcome except Cancelled.
 */
package payment.link

import android.net.Uri
import com.yandex.pay.inapps.base.api.Metadata
import com.yandex.pay.inapps.base.api.OrderId
import com.yandex.pay.inapps.YPayResult

/**
 * Parses result data returned by the payment application.
 */
internal object PaymentResultParser {

    fun parse(data: Uri): YPayResult {
        val metadata = data.getQueryParameter("metadata")?.let(::Metadata)

        // When the "result" parameter is absent its value is null, which falls to the else branch
        // as an "incorrect payment url" failure.
        return when (data.getQueryParameter("result")) {
            "success" -> {
                val orderId = data.getQueryParameter("orderId")?.let(::OrderId)

                // A "success" that has no orderId is still reported as a Failure.
                if (orderId != null) {
                    YPayResult.Success(orderId, metadata)
                } else {
                    YPayResult.Failure("failed to parse order ID", metadata)
                }
            }
            "cancel", "abort" -> YPayResult.Cancelled
            "failure", "error" -> YPayResult.Failure("transaction error", metadata)
            else -> YPayResult.Failure("incorrect payment url", metadata)
        }
    }
}
