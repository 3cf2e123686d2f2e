/*
 * Serializable request body that carries a purchase token, written to JSON under the key
 * purchase_token.
 */
package frontback

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.frontback.InitBridaViaRequestDto")
internal data class InitBridaViaRequestDto(@SerialName("purchase_token") val purchaseToken: String)
