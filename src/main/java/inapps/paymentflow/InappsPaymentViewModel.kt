/*
 * Runs an in-app payment screen as a feature store over InappsPaymentState. It turns the user's
 * stored payment methods into a carousel state, and on the pay button it turns the selected
 * carousel entry into a PaymentInteractor method emitted as a LaunchPaymentFlow side effect. At
 * construction it starts two long-lived intents that collect the auth state flow and the payment
 * interactor's state. These go through emitter and collector objects that receive this view model
 * and the intent context. Other UI callbacks run their work inside intent blocks or action
 * objects. Navigation uses routes looked up by class in the destinations map.
 */
package inapps.paymentflow

import android.content.Context
import app.navigation.FeatureNavigation
import app.navigation2.ResultNavigator
import app.payment.method.PaymentMethod
import app.paymentcards.UserPaymentMethodsRepository
import app.auth.AuthFacade
import app.banks2.BanksViewState
import app.support.addIfNotNull
import app.support.awaitOrNull
import app.token.OAuthToken
import app.ui.util.loadDrawable
import app.user.PopupHintStore
import app.user.UserDetailsRepository
import app.orderdetails.OrderDetailsRepository
import app.settings.data.UserSettingsRepository
import app.backend.usecases.BackendResultUseCase
import analytics.ScreenEvent
import auth.feature.AuthFeature
import auth.feature.BaseFeatureStore
import com.yandex.pay.inapps.YPayResult
import com.yandex.pay.inapps.base.api.bolt.PaymentData
import com.yandex.pay.inapps.base.presentation.features.cart.api.models.CartArgs
import com.yandex.pay.inapps.base.presentation.features.cart.api.models.CartItem
import com.yandex.pay.inapps.base.presentation.features.cart.api.models.Quantity
import com.yandex.pay.inapps.base.presentation.features.payment.billingcontacts.BillingEmailResult
import com.yandex.pay.inapps.base.presentation.features.payment.sbp.SelectedBankIdResult
import navigation.routes.CartRoute as CartFeature
import navigation.routes.PhoneRoute as ExternalLinkFeature
import com.yandex.pay.inapps.core.widgets.view.carousel.PaymentMethodCarouselView
import payment.finish.FinishPaymentHandler
import kotlinx.coroutines.Job
import language.CoreStrings
import language.Language
import metrics.ErrorReporter
import order.url.OrderByUrlParams
import payment.interactor.PaymentInteractor
import payment.interactor.PaymentInteractor.UserPaymentMethod
import snackbar.SnackbarEvent
import snackbar.SnackbarEventSink
import store.IntentContext
import store.StoreContexts
import store.emitSideEffect
import store.intent
import store.reduce
import ui.language.toLanguage
import resources.DrawableRes
import paycard.CardBackground
import paycard.CardItem
import paycard.ListItem
import paycard.Separator
import paycard.Spacer
import paycard.UserSbpToken
import selection.SelectCardUseCase
import selection.SelectSbpTokenUseCase
import settings.AppSettings
import viewmodel.ViewModelCreator.ViewModelSupplier

/**
 * The store starts from InappsPaymentState.createDefault(); every later state change goes through
 * reducers applied inside intent contexts.
 */
internal class InappsPaymentViewModel(
    storeConfig: StoreContexts,
    router: ResultNavigator,
    authFeature: AuthFeature,
    val metrica: ErrorReporter,

    val userDetailsRepository: UserDetailsRepository,
    val orderDetailsRepository: OrderDetailsRepository,
    val userPaymentMethodsRepository: UserPaymentMethodsRepository,
    val userSettingsRepository: UserSettingsRepository,


    val iAuthFacade: AuthFacade,
    val paymentUrlFlowData: PaymentData.PaymentUrlFlowData,
    val selectCardUseCase: SelectCardUseCase,
    val selectSbpTokenUseCase: SelectSbpTokenUseCase,

    val paymentInteractor: PaymentInteractor,
    val destinations: Map<Class<out FeatureNavigation>, FeatureNavigation>,
    val availablePaymentsBanksRepository: BanksViewState,
    val snackbarDataEmitter: SnackbarEventSink,
    private val finishPaymentHandler: FinishPaymentHandler,
    val applicationContext: Context,
    val popupLoginHintCache: PopupHintStore,
    val updateUserSettingsUseCase: BackendResultUseCase,
) : BaseFeatureStore<InappsPaymentState, PaymentState>(
    storeConfig,
    router,
    InappsPaymentState.createDefault(),
    metrica,
    authFeature,
) {
    private var callbackHandle: Job? = null

    /**
     * Both observers are started from init, so authorization and transaction updates are collected
     * from the moment the store exists, each in its own intent.
     */
    init {
        observeAuthorization()
        observeTransactionState()
    }

    private fun hasCardMethod(paymentMethods: Set<PaymentMethod>): Boolean {
        return paymentMethods.contains(PaymentMethod.CARD)
    }

    private fun hasSbpMethod(paymentMethods: Set<PaymentMethod>): Boolean {
        return paymentMethods.contains(PaymentMethod.SBP)
    }

    /**
     * Hands the launch request to the screen as a one-off side effect, not as state, so it is
     * delivered once rather than replayed with later state updates.
     */
    private suspend fun IntentContext<InappsPaymentState, PaymentState>.dispatchAction(
        action: PaymentState.LaunchPaymentFlow
    ) {
        emitSideEffect(action)
    }

    /**
     * Read from resources on every access rather than cached, so it follows the current resource
     * configuration.
     */
    val licenseAgreementText: CharSequence get() {
        return applicationContext.resources.getText(CoreStrings.ypay_accept_license_of_agreement)
    }

    /**
     * Builds the carousel from the methods allowed for this payment and the user's saved ones. A
     * null methods argument leaves only the add-entries. Separator stands for adding a new card
     * and Spacer for a new SBP token, matching how onStartPayButtonClicked maps them. The returned
     * selection is never removed from the visible list in the pay-card case; found cards and
     * tokens are moved to the front instead.
     */
    private fun buildCarouselItems(
        paymentMethods: Set<PaymentMethod>,
        methods: UserPaymentMethodsRepository.Methods?,
        selectedItemId: String?,
        carouselEnabled: Boolean
    ): PaymentMethodCarouselView.State {
        // The pay card is shown only when CARD is allowed. Its background falls back to
        // NoBackground if the drawable cannot be loaded.
        val payCardItem: CardItem.PayCard? = methods?.payCard
            ?.takeIf { hasCardMethod(paymentMethods) }
            ?.let {
                CardItem.PayCard(
                    id = it.id,
                    cardInfo = applicationContext.getString(
                        CoreStrings.ypay_card_network_last4,
                        it.network.name,
                        it.last4Digits,
                    ),
                    background = applicationContext.loadDrawable(DrawableRes.ypay_button_bg_ripple6)
                        ?.let { drawable -> CardBackground.ColoredBackground.DrawableBackground(drawable) }
                        ?: CardBackground.NoBackground
                )
            }

        // When CARD is not allowed this is an empty mutable list, but it is null when methods or
        // its card list is null. That is why the code below checks it for null.
        val cardsItems = if (hasCardMethod(paymentMethods)) methods?.userCards
            ?.map { card ->
                val priorityHexColor = card.bankLogo?.shortLogo?.light
                CardItem.UserCard(
                    id = card.id,
                    logoUrl = priorityHexColor,
                    cardInfo = applicationContext.getString(
                        CoreStrings.ypay_card_network_last4,
                        card.network.name,
                        card.last4Digits,
                    ),
                    bankName = applicationContext.resources.getString(CoreStrings.ypay_card),
                    background = if (priorityHexColor != null) {
                        CardBackground.ColoredBackground.PriorityColor(priorityHexColor)
                    } else {
                        CardBackground.NoBackground
                    }
                )
            }?.toMutableList()
        else mutableListOf()

        // The bank name follows the app locale: RU picks nameRu and EN picks nameEn. A light short
        // logo, when present, serves both as the logo and as the background colour.
        val sbpItems = if (hasSbpMethod(paymentMethods)) methods?.userSbpTokens
            ?.map { token ->
                val priorityHexColor = token.bankLogo?.shortLogo?.light
                UserSbpToken(
                    id = token.id,
                    logoUrl = priorityHexColor,
                    bankName = when (AppSettings.locale.toLanguage()) {
                        Language.RU -> token.bank.nameRu
                        Language.EN -> token.bank.nameEn
                    },
                    background = if (priorityHexColor != null) {
                        CardBackground.ColoredBackground.PriorityColor(priorityHexColor)
                    } else {
                        CardBackground.NoBackground
                    }
                )
            }?.toMutableList()
        else mutableListOf()

        // The selection is looked up in priority order: pay card, then SBP tokens, then user
        // cards. A match in either list is removed from it so it can be placed right after the pay
        // card without appearing twice.
        var selectedItem: ListItem? = payCardItem?.takeIf { it.id == selectedItemId }
        if (selectedItem == null && sbpItems != null) {
            selectedItem = sbpItems.firstOrNull { it.id == selectedItemId }
            selectedItem?.also { sbpItems.remove(it) }
        }
        if (selectedItem == null && cardsItems != null) {
            selectedItem = cardsItems.firstOrNull { it.id == selectedItemId }
            selectedItem?.let { cardsItems.remove(it) }
        }
        // With no id match the selection falls back to the add-card entry if CARD is allowed, else
        // to the add-SBP entry if SBP is allowed, else it stays null.
        if (selectedItem == null) {
            selectedItem =
                if (hasCardMethod(paymentMethods)) Separator else null
        }
        if (selectedItem == null) {
            selectedItem = if (hasSbpMethod(paymentMethods)) Spacer else null
        }

        // The list is ordered as pay card, moved selection, remaining tokens, remaining cards,
        // then the add-SBP and add-card entries. For example, with pay card p, cards c1 and c2,
        // token s1, selected id c2 and both methods allowed, the list is p, c2, s1, c1, Spacer,
        // Separator.
        val allItems = buildList<ListItem> {
            addIfNotNull(payCardItem)
            // The add-entries are skipped here because they are always appended at the end. The
            // pay card is skipped because it was already added first.
            if (selectedItem != payCardItem && selectedItem !is Separator && selectedItem !is Spacer) {
                addIfNotNull(selectedItem)
            }
            sbpItems?.also {
                addAll(it)
            }
            cardsItems?.also {
                addAll(it)
            }
            if (hasSbpMethod(paymentMethods)) {
                add(Spacer)
            }
            if (hasCardMethod(paymentMethods)) {
                add(Separator)
            }
        }

        return PaymentMethodCarouselView.State(
            selectedItem = selectedItem,
            items = allItems,
            isEnabled = carouselEnabled
        )
    }

    /**
     * The carousel state under the names the authorization emitter passes.
     */
    fun buildCarouselState(
        availableMethods: Set<PaymentMethod>,
        userPaymentMethods: UserPaymentMethodsRepository.Methods?,
        defaultCardId: String?,
        isEnabled: Boolean,
    ): PaymentMethodCarouselView.State = buildCarouselItems(availableMethods, userPaymentMethods, defaultCardId, isEnabled)

    /**
     * The collector gets both this view model and the intent context, so it can call back into
     * public members such as buildCarouselState and reduce state while collecting.
     */
    private fun observeAuthorization() {
        intent {
            iAuthFacade.stateFlow
                .collect(AuthorizationEmitter(this@InappsPaymentViewModel, this))
        }
    }

    /**
     * Collection runs for as long as the intent does; the collector receives the store context to
     * react to each transaction state.
     */
    private fun observeTransactionState() {
        intent {
            paymentInteractor.getState().collect(
                collector = EventCollector(this@InappsPaymentViewModel, this),
            )
        }
    }

    /**
     * Loads the methods on demand and resolves the carousel item against them. A failed or empty
     * load surfaces as null and is reported. For a pay card the repository's current pay-card id
     * is used, not the item's id.
     */
    private suspend fun getCardPaymentMethod(
        oauthToken: OAuthToken, userCardResponse: CardItem
    ): UserPaymentMethod? {
        val methods = awaitOrNull(
            userPaymentMethodsRepository.getData(oauthToken, loadIfNeed = true)
        )
        when (userCardResponse) {
            is CardItem.PayCard -> {
                val payCard = methods?.payCard
                return if (payCard == null) {
                    metrica.reportMessage(
                        message = "unknown PAY card with paycard carousel item selection"
                    )
                    null
                } else {
                    UserPaymentMethod.CardPaymentMethod.AuthorizedCard(
                        userCardId = payCard.id,
                        oAuthToken = oauthToken,
                    )
                }
            }

            is CardItem.UserCard -> {
                // User cards are matched by id. A card removed since the carousel was built yields
                // a report and null.
                val userCard = methods?.userCards?.find { it.id == userCardResponse.id }
                return if (userCard == null) {
                    metrica.reportMessage(
                        message = "unknown card with card carousel item selection"
                    )
                    null
                } else {
                    UserPaymentMethod.CardPaymentMethod.AuthorizedCard(
                        userCardId = userCard.id,
                        oAuthToken = oauthToken,
                    )
                }
            }
        }
    }

    /**
     * Reports two cases under separate messages: the methods could not be loaded, or the selected
     * token is no longer among them. Either way it returns null.
     */
    private suspend fun getSbpPaymentMethod(
        oauthToken: OAuthToken, userCardResponse: UserSbpToken
    ): UserPaymentMethod? {
        val methods = awaitOrNull(
            userPaymentMethodsRepository.getData(oauthToken, loadIfNeed = true)
        )

        return if (methods == null) {
            metrica.reportMessage(
                message = "null payment methods with sbp carousel item selection"
            )
            null
        } else {
            val sbpToken = methods.userSbpTokens
                .find { it.id == userCardResponse.id }
            if (sbpToken == null) {
                metrica.reportMessage(
                    message = "unknown sbp token with sbp carousel item selection"
                )
                null
            } else {
                UserPaymentMethod.SbpPaymentMethod.AuthorizedSbpToken(
                    userSbpTokenId = sbpToken.id,
                    oAuthToken = oauthToken,
                )
            }
        }
    }

    /**
     * Works inside the caller's intent context and only applies EnableCarouselReducer, so it must
     * be called from an already running intent.
     */
    suspend fun clearCardSelectionAction(context: IntentContext<InappsPaymentState, PaymentState>) = with(context) {
        reduce(EnableCarouselReducer)
    }

    /**
     * Likewise needs a running intent context and applies LoadingReducer to the store.
     */
    suspend fun clearSbpSelectionAction(context: IntentContext<InappsPaymentState, PaymentState>) = with(context) {
        reduce(LoadingReducer)
    }

    /**
     * The billing result may be null; the action object gets it along with this view model.
     */
    fun onBillingEmailResult(result: BillingEmailResult?) {
        intent(BillingContactCreatedAction(result, this))
    }

    /**
     * Fetches order details for the payment URL. The token is included only when the user is
     * signed in, so anonymous users still reach the cart.
     */
    fun onCartContainerClicked() {
        intent {
            val orderDetails = awaitOrNull(
                orderDetailsRepository.getData(
                    OrderByUrlParams(
                        paymentUrlFlowData.paymentUrl,
                        iAuthFacade.token?.let(OAuthToken::of)
                    )
                )
            )
            if (orderDetails != null) {
                // A missing item title falls back to the product id, and a missing subtotal falls
                // back to the item total. Every item carries the order's currency code.
                val args = CartArgs(
                    totalAmount = orderDetails.cart.total,
                    currencyCode = orderDetails.currencyCode,
                    items = orderDetails.cart.items.map { cartItem ->
                        CartItem.Item(
                            name = cartItem.title ?: cartItem.productId,
                            itemAmount = cartItem.subtotal ?: cartItem.total,
                            itemCurrencyCode = orderDetails.currencyCode,
                            itemQuantity = Quantity(cartItem.quantity.count)
                        )
                    }
                )

                // The destinations map must hold an entry under this class key; a missing or
                // mismatched entry makes the cast throw.
                val cartFeature = destinations[CartFeature::class.java] as CartFeature
                router.navigateTo(cartFeature.createCartRoute(args))
            } else {
                metrica.reportMessage(
                    message = "NullOrderDetailsWhenOpenCart"
                )
            }
        }
    }

    fun onLegalAgreementClicked() {
        // Runs synchronously without an intent, and has the same requirement on the destinations
        // map as the cart route.
        val externalLinkFeature = destinations[ExternalLinkFeature::class.java] as ExternalLinkFeature
        router.navigateTo(externalLinkFeature.routeTo(PAYNAVI_ACCEPT_USER_AGREEMENT_URL))
    }

    fun onCarouselItemSelected(item: ListItem) {
        intent(OnPaymentMethodSelectedAction(item, this))
    }

    fun onBankIdSelected(selectedBankIdResult: SelectedBankIdResult) {
        intent { onSbpBankSelected(this@InappsPaymentViewModel, selectedBankIdResult) }
    }

    /**
     * Touches matter only while the login popup is visible. The state is reset and the popup hint
     * is recorded as shown.
     */
    fun onScreenTouched() {
        intent {
            if (store.state.value.loginPopupVisible) {
                reduce(ResetStateReducer)
                popupLoginHintCache.isPopupLoginHintShown = true
            }
        }
    }

    /**
     * Resolves the payment method from the selection held in the store at click time.
     */
    fun onStartPayButtonClicked() {
        intent {
            // The token is read once, so every branch below sees the same signed-in or anonymous
            // status.
            val oauthToken = iAuthFacade.token?.let(OAuthToken::of)
            val selectedCarouselItem = store.state.value.userPaymentMethodsCarouselState.selectedItem

            // For example, Spacer with a token gives AuthorizedNewSbpToken(token), and Separator
            // without a token gives AnonymousCard. Saved cards and tokens need a token; without
            // one they fall through as null.
            val paymentMethod = when (selectedCarouselItem) {
                ListItem.AddCard -> {
                    metrica.reportMessage(
                        message = "login item carousel item selection with payment launching"
                    )
                    null
                }

                Separator -> {
                    // Add card
                    if (oauthToken == null) {
                        UserPaymentMethod.CardPaymentMethod.AnonymousCard
                    } else {
                        UserPaymentMethod.CardPaymentMethod.AuthorizedNewCard(oauthToken)
                    }
                }

                Spacer -> {
                    // Add sbp
                    if (oauthToken == null) {
                        UserPaymentMethod.SbpPaymentMethod.AnonymousSbp
                    } else {
                        UserPaymentMethod.SbpPaymentMethod.AuthorizedNewSbpToken(oauthToken)
                    }
                }

                is CardItem -> {
                    if (oauthToken == null) {
                        null
                    } else {
                        getCardPaymentMethod(oauthToken, selectedCarouselItem)
                    }
                }

                is UserSbpToken -> {
                    if (oauthToken == null) {
                        null
                    } else {
                        getSbpPaymentMethod(oauthToken, selectedCarouselItem)
                    }
                }

                // A missing selection is reported and shown here. It then also takes the generic
                // null path below.
                null -> {
                    metrica.reportMessage(
                        message = "null carousel item selection with payment launching"
                    )

                    snackbarDataEmitter.emit(SnackbarEvent.defaultShow())
                    null
                }
            }
            // Every null result, whatever its cause, ends with the same report and default
            // snackbar instead of a launch.
            if (paymentMethod == null) {
                metrica.reportMessage(message = "Incorrect payment method in PaymentFragment")
                snackbarDataEmitter.emit(SnackbarEvent.defaultShow())
            } else {
                dispatchAction(action = PaymentState.LaunchPaymentFlow(paymentMethod, paymentUrlFlowData.paymentUrl))
            }
        }
    }

    /**
     * Back navigation counts as a cancelled payment: the cancel event is sent first, then the flow
     * finishes with Cancelled.
     */
    override fun goBack() {
        metrica.sendEvent(ScreenEvent.CancelPaymentForm)
        finishPaymentHandler.finish(YPayResult.Cancelled)
    }

    private companion object {
        private const val PAYNAVI_ACCEPT_USER_AGREEMENT_URL = "https://legal.example/user-agreement/"
    }

    /**
     * Lets the view model creation code supply instances of this class through ViewModelSupplier.
     */
    internal interface Factory : ViewModelSupplier<InappsPaymentViewModel>
}
