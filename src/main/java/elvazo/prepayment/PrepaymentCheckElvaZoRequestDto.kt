/*
 * The serializable body holds only the code. Its explicit serial name stays fixed even if the
 * Kotlin class is renamed or moved.
 */
package elvazo.prepayment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.tfacodechallenge.prepayment.PrepaymentCheckElvaZoRequestDto")
internal data class PrepaymentCheckElvaZoRequestDto(val code: String)
