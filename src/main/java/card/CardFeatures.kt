/*
 * Exposes two view-model factory getters. The nested fun interface Factory builds a CardFeatures
 * without arguments, so a lambda can implement it.
 */
package card

import app.sollavia.PaymentSollaViaViewModel
import paymentloading.PaymentLoadingViewModel

/**
 * The component of the card payment screens (loading, 3-D Secure); the screens take their
 * view-model creators from it.
 */
internal interface CardFeatures {

    fun paymentLoadingViewModelFactory(): PaymentLoadingViewModel.Factory

    fun paymentSollaViaViewModelFactory(): PaymentSollaViaViewModel.Factory

    fun interface Factory {
        fun create(): CardFeatures
    }
}
