/*
 * Decodes the SBP bank list: banks and every field of a bank must be present in the data, while a
 * missing popular_banks becomes an empty list; popularBanks holds plain strings, not Bank entries.
 */
package models3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SBP member banks a payment can go through, and the names of the popular ones.
 */
@Serializable
internal data class LoyaltyInfo(
    @SerialName("banks")
    val banks: List<Bank>,
    @SerialName("popular_banks")
    val popularBanks: List<String> = emptyList(),
) {
    @Serializable
    data class Bank(
        @SerialName("member_id")
        val memberId: String,
        @SerialName("member_name")
        val memberName: String,
        @SerialName("member_name_rus")
        val memberNameRus: String,
        @SerialName("deep_link_template")
        val deepLinkTemplate: String,
    )
}
