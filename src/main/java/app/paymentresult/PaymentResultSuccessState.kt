/*
 * Holds the success screen's title amount text and optional avatar. empty() gives a blank state
 * with no avatar, which can serve before real data arrives.
 */
package app.paymentresult

import avatar.AvatarStateView

/**
 * Состояние экрана успешной оплаты.
 */
data class PaymentResultSuccessState(
    val textTitleAmount: String,
    val avatarState: AvatarStateView?,
) {
    companion object CompanionHolder {
        fun empty(): PaymentResultSuccessState {
            return PaymentResultSuccessState(
                textTitleAmount = "",
                avatarState = null,
            )
        }
    }
}
