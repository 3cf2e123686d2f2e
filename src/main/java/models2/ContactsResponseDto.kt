/*
 * Decodes a contacts response by reading the JSON array under "results" into the contacts list.
 */
package models2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.ContactsResponseDto")
internal data class ContactsResponseDto(
    @SerialName("results")
    val contacts: List<ContactDto>
)
