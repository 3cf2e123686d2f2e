/*
 * Serializable holder for a bank's logo in two shapes, each optional.
 */
package models2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent SHORT or CIRCLE key decodes as null.
 */
@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.BankLogoDto")
data class BankLogoDto(
    @SerialName("SHORT") val shortLogo: BankLogoItemDto? = null,
    @SerialName("CIRCLE") val circleLogo: BankLogoItemDto? = null,
)
