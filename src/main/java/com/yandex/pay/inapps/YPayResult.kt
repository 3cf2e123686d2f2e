/*
 * Models the three outcomes a payment launch can report; being Parcelable lets a result travel
 * back across the activity boundary.
 */
package com.yandex.pay.inapps

import android.os.Parcelable
import com.yandex.pay.inapps.base.api.Metadata
import com.yandex.pay.inapps.base.api.OrderId
import kotlinx.parcelize.Parcelize

/**
 * Result of a payment launch.
 */
sealed interface YPayResult : Parcelable {

    @Parcelize
    data class Success(
        val orderId: OrderId,
        val metadata: Metadata?
    ) : YPayResult

    @Parcelize
    data class Failure(
        val errorMsg: String,
        val metadata: Metadata?
    ) : YPayResult

    /**
     * Singleton with no payload; check for it with `is` or `==`.
     */
    @Parcelize
    object Cancelled : YPayResult
}
