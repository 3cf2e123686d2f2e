/*
 * Wraps one optional string that defaults to null, so decoding tolerates a missing key.
 */
package models2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.FeaturesDto")
public data class FeaturesDto internal constructor(
    @SerialName("public_constructor")
    val publicConstructor: String? = null,
)
