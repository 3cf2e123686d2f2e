/*
 * Flags for the billing contact fields email, name and phone.
 */
package models2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode as null, not false.
 */
@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.RequiredBillingFieldsDto")
data class RequiredBillingFieldsDto(
    val email: Boolean? = null,

    val name: Boolean? = null,

    val phone: Boolean? = null,
)
