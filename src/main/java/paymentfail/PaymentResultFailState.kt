/*
 * Holds what the payment failure screen renders: content variant, accessory state, optional string
 * and drawable resource ids, and a session id.
 */
package paymentfail

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

internal data class PaymentResultFailState(
    val contentState: ContentState,
    val accessoryState: AccessoryState,
    @StringRes val titleTextId: Int?,
    @StringRes val subtitleTextId: Int?,
    @DrawableRes val imageId: Int?,
    val sessionId: String,
) {

    enum class ContentState {
        ERROR,
        REPEAT_PAYMENT_ERROR,
        ERROR_LOADING,
    }

    enum class AccessoryState {
        LOADING,
        CONTENT,
    }

    companion object {

        fun empty(): PaymentResultFailState {
            return LOADING_STATE
        }

        /**
         * A single shared instance, so every empty() call returns the same object, which starts in
         * the loading variant with no title, subtitle or image.
         */
        private val LOADING_STATE: PaymentResultFailState = PaymentResultFailState(
            contentState = ContentState.ERROR_LOADING,
            accessoryState = AccessoryState.LOADING,
            sessionId = "",
            titleTextId = null,
            subtitleTextId = null,
            imageId = null,
        )
    }
}
