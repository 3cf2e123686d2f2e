/*
 * Holds an immutable snapshot of the in-app payment screen: texts, pay button, avatar,
 * payment-method carousel and visibility and enabled flags. As a data class, updates are made with
 * copy, and equality compares every field.
 */
package inapps.paymentflow

import app.mainbutton.MainButtonStateView
import avatar.AvatarStateView
import com.yandex.pay.inapps.core.widgets.view.carousel.PaymentMethodCarouselView

/**
 * userAvatarState is nullable, although the default supplies an empty avatar rather than null.
 */
internal data class InappsPaymentState(
    val licenseText: CharSequence,
    val payButtonState: MainButtonStateView,
    val titleAmount: String,
    val containerCartText: String,
    val containerCartVisible: Boolean,
    val containerCartEnabled: Boolean,
    val licenseTextEnabled: Boolean,
    val userAvatarState: AvatarStateView?,
    val userAvatarVisible: Boolean,
    val userPaymentMethodsCarouselState: PaymentMethodCarouselView.State,
    val titleAmountEnabled: Boolean,
    val logoAppEnabled: Boolean,
    val loginPopupVisible: Boolean,
) {
    companion object {
        /**
         * Starting state: blank texts; cart, avatar and login popup hidden; every enabled flag
         * true; and empty component states from each view's own factory.
         */
        fun createDefault() = InappsPaymentState(
            licenseText = "",
            payButtonState = MainButtonStateView.getDefault(),
            titleAmount = "",
            containerCartText = "",
            containerCartVisible = false,
            containerCartEnabled = true,
            licenseTextEnabled = true,
            userAvatarState = AvatarStateView.createEmpty(),
            userAvatarVisible = false,
            userPaymentMethodsCarouselState = PaymentMethodCarouselView.State.empty(),
            titleAmountEnabled = true,
            logoAppEnabled = true,
            loginPopupVisible = false,
        )
    }
}
