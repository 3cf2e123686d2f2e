/*
 * Inline String wrapper that is serialized under a fixed SerialName instead of its own qualified
 * name.
 */
package payment.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.transaction.TransactionId")
@JvmInline
value class TransactionId(val value: String)
