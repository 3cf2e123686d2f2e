/*
 * Turns each authorization state into a filled-in payment screen state by loading the order and,
 * when a token is present, the user's profile, cards and settings. Both branches format the cart
 * total and item count, build the payment-method carousel and copy everything into the state in
 * one reduce. The authorized branch reduces through the shared intent context and then emits Idle.
 * The unauthorized branch loads the order without a token, shows no avatar, offers only anonymous
 * methods, and reduces inside a new intent on the view model.
 */
package inapps.paymentflow

import android.content.res.Resources
import app.token.AuthState
import app.token.OAuthToken
import avatar.AvatarStateView
import language.CoreStrings
import language.PluralRes
import app.support.awaitOrNull
import kotlinx.coroutines.flow.FlowCollector
import ui.language.toLanguage
import settings.AppSettings as LocaleSource
import app.mainbutton.MainButtonStateView
import store.IntentContext
import store.emitSideEffect
import store.intent
import store.reduce
import order.url.OrderByUrlDetails
import order.url.OrderByUrlParams
import app.paymentcards.UserPaymentMethodsRepository
import repository.fetch

/**
 * Collects [AuthState] updates and reduces them into the [InappsPaymentState].
 *
 * @property viewModel is a [InappsPaymentViewModel].
 * @property intentContext is a [IntentContext].
 */
internal class AuthorizationEmitter(
    private val viewModel: InappsPaymentViewModel,
    private val intentContext: IntentContext<InappsPaymentState, PaymentState>,
) : FlowCollector<AuthState> {
    override suspend fun emit(value: AuthState) {
        handleState(value)
    }

    /**
     * Resources are read once up front because both branches need them for the pay button and cart
     * texts.
     */
    private suspend fun handleState(authState: AuthState) {
        val resources = viewModel.applicationContext.resources
        when (authState) {
            is AuthState.Authorized -> {
                // All four requests are created from the same token before any of them is awaited,
                // so the waits can overlap and not run one after another.
                val userDetailsDeferred = viewModel.userDetailsRepository
                    .fetch(OAuthToken.of(authState.token))
                val orderDetailsDeferred = viewModel.orderDetailsRepository
                    .fetch(OrderByUrlParams(
                        paymentUrl = viewModel.paymentUrlFlowData.paymentUrl,
                        OAuthToken.of(authState.token),
                    ))
                val userPaymentMethodsDeferred = viewModel.userPaymentMethodsRepository
                    .fetch(OAuthToken.of(authState.token))
                val userSettingsDeferred = viewModel.userSettingsRepository
                    .fetch(OAuthToken.of(authState.token))

                // Each result can be null, and every use below has a fallback: no details hides
                // the avatar, and no order gives empty texts and no methods.
                val details = userDetailsDeferred.awaitOrNull()
                val orderDetails = orderDetailsDeferred.awaitOrNull()
                val userPaymentMethods = userPaymentMethodsDeferred.awaitOrNull()
                val userSettings = userSettingsDeferred.awaitOrNull()

                val titleAmount = orderDetails.amountText()
                // For a cart of 3 items this gives the plural form for 3 and true; with no order
                // it gives "" and false, which hides the cart container.
                val (containerCartText, containerCartVisible) = orderDetails.cartCountText(resources)
                // The cart total string is still built when the amount is empty, with "" filled
                // into the template.
                val payText = resources.getString(CoreStrings.cartTotal, titleAmount)

                // The authorized branch offers the order's full method set, while the unauthorized
                // branch offers its anonymous set; a missing order gives an empty set either way.
                val availableMethods =
                    orderDetails?.availablePaymentMethods ?: emptySet()

                intentContext.reduce {
                    val newPayButtonState = state.payButtonState.copy(
                        buttonState = MainButtonStateView.ButtonState.ENABLED,
                        titleText = payText,
                    )

                    // The avatar keeps its current enabled flag and defaults to enabled when no
                    // avatar was shown before.
                    val newAvatarState = details?.let { details ->
                        AvatarStateView(
                            avatar = details.image?.drawable,
                            userName = details.name,
                            plusovikCircleEnabled = false,
                            enabled = state.userAvatarState?.enabled ?: true,
                        )
                    }

                    // The stored default card is preselected, and the carousel keeps whatever
                    // enabled flag it already had.
                    val carouselState = viewModel.buildCarouselState(
                        availableMethods = availableMethods,
                        userPaymentMethods = userPaymentMethods,
                        defaultCardId = userSettings?.cardId?.value,
                        isEnabled = state.userPaymentMethodsCarouselState.isEnabled,
                    )

                    // The avatar stays visible only while the profile loaded, and the amount title
                    // is turned off for signed-in users.
                    state.copy(
                        licenseText = viewModel.licenseAgreementText,
                        payButtonState = newPayButtonState,
                        titleAmount = titleAmount,
                        containerCartText = containerCartText,
                        containerCartVisible = containerCartVisible,
                        userAvatarState = newAvatarState,
                        userAvatarVisible = newAvatarState != null,
                        userPaymentMethodsCarouselState = carouselState,
                        titleAmountEnabled = false,
                    )
                }
                // Idle is emitted only after the state has been reduced, so observers see the
                // filled screen first.
                intentContext.emitSideEffect(Idle)
            }
            AuthState.Unauthorized -> {
                // A null token asks for the order as an anonymous user.
                val orderDetailsDeferred = viewModel.orderDetailsRepository
                    .fetch(OrderByUrlParams(viewModel.paymentUrlFlowData.paymentUrl, null))
                val orderDetails = orderDetailsDeferred.awaitOrNull()

                val titleAmount = orderDetails.amountText()
                val (containerCartText, containerCartVisible) = orderDetails.cartCountText(resources)
                val payText = resources.getString(CoreStrings.cartTotal, titleAmount)

                val availableMethods =
                    orderDetails?.anonymousPaymentMethods ?: emptySet()

                // This branch goes through a new intent on the view model, not the collector's
                // intent context, and emits no side effect.
                viewModel.intent {
                    reduce {
                        val newPayButtonState = state.payButtonState.copy(
                            buttonState = MainButtonStateView.ButtonState.ENABLED,
                            titleText = payText,
                        )

                        // Anonymous users get empty card and token lists, no default card and an
                        // always-enabled carousel.
                        val carouselState = viewModel.buildCarouselState(
                            availableMethods,
                            userPaymentMethods = UserPaymentMethodsRepository.Methods(
                                payCard = null,
                                userCards = emptyList(),
                                userSbpTokens = emptyList(),
                            ),
                            defaultCardId = null,
                            isEnabled = true,
                        )

                        // The amount title is enabled only when the popup login hint has already
                        // been shown.
                        state.copy(
                            licenseText = viewModel.licenseAgreementText,
                            payButtonState = newPayButtonState,
                            titleAmount = titleAmount,
                            containerCartText = containerCartText,
                            containerCartVisible = containerCartVisible,
                            userAvatarState = null,
                            userAvatarVisible = false,
                            userPaymentMethodsCarouselState = carouselState,
                            titleAmountEnabled = viewModel.popupLoginHintCache.isPopupLoginHintShown,
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns "" when there is no order, when the cart total is null, or when formatting gives
     * null.
     */
    private fun OrderByUrlDetails?.amountText(): String {
        val total = this?.cart?.total ?: return ""
        // The amount is formatted in the app's current language setting, not the device locale.
        val locale = LocaleSource.current().toLanguage().locale()
        val currency = this.currencyCode.name

        return total.formatWithLocale(
            locale = locale,
            currencyCode = currency,
        ) ?: ""
    }

    private fun OrderByUrlDetails?.cartCountText(resources: Resources): Pair<String, Boolean> {
        if (this == null) return "" to false

        // The count is passed twice: once to choose the plural form and once as the format
        // argument.
        val itemsCount = this.cart.items.size
        return resources.getQuantityString(
            PluralRes.itemsCount,
            itemsCount,
            itemsCount,
        ) to true
    }
}
