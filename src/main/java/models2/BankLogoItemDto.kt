/*
 * Serializable logo variant with one LIGHT string; an absent key decodes as null.
 */
package models2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.BankLogoItemDto")
data class BankLogoItemDto(
    @SerialName("LIGHT") val light: String? = null,
)
