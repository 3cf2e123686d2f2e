/*
 * Immutable remote-config section of banner values, where each field is nullable so that null
 * marks a value that was not supplied.
 */
package remoteconfig

import com.yandex.pay.inapps.core.finances.FinancialAmount

internal data class BannerData(
    val bannerTrialPeriod: Long?,
    val bannerPlusPrice: FinancialAmount?,
    val bannerBonusPoints: Long?,
    val bannerWithoutCardCashback: String?,
    val bannerOtherCashback: String?,
)
