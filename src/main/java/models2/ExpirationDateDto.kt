/*
 * Month and year integers for kotlinx serialization; the internal constructor limits direct
 * creation to this module.
 */
package models2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.ExpirationDateDto")
public data class ExpirationDateDto internal constructor(
    @SerialName("month")
    val month: Int,
    @SerialName("year")
    val year: Int,
)
