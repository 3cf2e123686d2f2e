/*
 * Bundles a purchase token, whether card binding is offered, the order amount and its currency
 * code into one Parcelable argument object.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.newcard.models

import android.os.Parcelable
import com.yandex.pay.inapps.core.finances.FinancialAmount
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewCardChallengeArgs(
    val purchaseToken: String,
    val isCardBindingAvailable: Boolean,
    val orderAmount: FinancialAmount,
    val currencyCode: String,
) : Parcelable
