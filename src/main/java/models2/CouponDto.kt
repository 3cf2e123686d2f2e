/*
 * Serializable coupon model carrying a required FinancialAmount value.
 */
package models2

import com.yandex.pay.inapps.core.finances.FinancialAmount
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing status or description keys decode as null through their defaults.
 */
@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.CouponDto")
data class CouponDto(
    val value: FinancialAmount,
    val status: String? = null,
    val description: String? = null
)
