package inapps.paymentflow

import app.mainbutton.MainButtonStateView
import avatar.AvatarStateView
import com.yandex.pay.inapps.core.widgets.view.carousel.PaymentMethodCarouselView

/**
 * Immutable snapshot: change it with copy so equality checks detect each update.
 */
internal data class InappsPaymentState(
    val licenseText: CharSequence,
    val payButtonState: MainButtonStateView,
    val titleAmount: String,
    val containerCartText: String,
    val isContainerCartVisible: Boolean,
    val isContainerCartEnabled: Boolean,
    val isLicenseTextEnabled: Boolean,
    val userAvatarStateView: AvatarStateView?,
    val isUserAvatarVisible: Boolean,
    val userPaymentMethodsCarouselState: PaymentMethodCarouselView.State,
    val isTitleAmountEnabled: Boolean,
    val isLogoAppEnabled: Boolean,
    val isLoginPopupVisible: Boolean,
) {
    companion object {
        /**
         * Starting screen: empty texts, hidden avatar and cart, closed login popup, all other
         * flags enabled. The avatar field is still non-null, though hidden.
         */
        fun createDefault() = InappsPaymentState(
            licenseText = "",
            payButtonState = MainButtonStateView.createDefault(),
            titleAmount = "",
            containerCartText = "",
            isContainerCartVisible = false,
            isContainerCartEnabled = true,
            isLicenseTextEnabled = true,
            userAvatarStateView = AvatarStateView.createDefault(),
            isUserAvatarVisible = false,
            userPaymentMethodsCarouselState = PaymentMethodCarouselView.State.createDefault(),
            isTitleAmountEnabled = true,
            isLogoAppEnabled = true,
            isLoginPopupVisible = false,
        )
    }
}
