package models2

import contacts.ContactId
import contacts.ContactOwnerService
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails without id or owner_service; absent name, phone and email fields stay null.
 * Renaming this class keeps its serial name.
 */
@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.ContactDto")
internal data class ContactDto(
    // Description: Уникальный идентификатор контакта.
    @SerialName("id")
    val id: ContactId,

    // Description: Служба владельца
    @SerialName("owner_service")
    val ownerService: ContactOwnerService,

    // Description: Имя
    @SerialName("first_name")
    val firstName: String? = null,

    // Description: Фамилия
    @SerialName("last_name")
    val lastName: String? = null,

    // Description: Номер телефона
    @SerialName("phone_number")
    val phoneNumber: String? = null,

    // Description: Адрес электронной почты
    @SerialName("email")
    val email: String? = null
)
