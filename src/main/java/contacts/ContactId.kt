/*
 * Inline wrapper for a contact id string, serialized under a fixed name.
 */
package contacts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.contacts.ContactId")
value class ContactId(
    val value: String
)
