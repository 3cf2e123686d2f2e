/*
 * Holds the query parameters for looking up an order by its payment URL, serialized with
 * snake_case keys.
 */
package models2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetOrderByUrlQueryParamsDto(
    @SerialName("payment_url")
    val paymentUrl: String,
    @SerialName("discounts_version")
    val discountVersion: String,
) {
    /**
     * Sets discounts_version to "v1".
     */
    constructor(paymentUrl: String) : this(paymentUrl, "v1")
}
