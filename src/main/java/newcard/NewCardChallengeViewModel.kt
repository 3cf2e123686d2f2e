/*
 * Drives a new-card entry screen that collects card number, expiry date and CVV, validates each
 * field as it changes, and then runs a three-step backend flow to pay with the card. Each
 * text-change or focus callback from the view starts an intent. That intent compares the new text
 * with the stored state, writes the revalidated field into the card input state, and recomputes
 * the main button's state and title from whichever field is focused. The main button moves focus
 * from number to date to CVV, and once all three fields are marked valid it starts tokenization.
 * Tokenization calls an init use case, then a card tokenization use case, then a
 * supply-payment-data use case; it reads card data from the current state, the purchase token from
 * saved-state arguments and the uid from a user details repository. A failed step re-enables the
 * button and shows an error snackbar.
 */
package newcard

import android.content.Context
import android.text.Editable
import androidx.lifecycle.SavedStateHandle
import app.auth.AuthFacade
import cardbinding.CardNumber
import cardbinding.Cvv
import cardbinding.Expiry
import cardformatting.CardNumberFormatter
import cardformatting.ExpirationDateFormatter
import cardformatting.ExpirationDateParser
import cardformatting.NetworkImageFacade
import torroro.TorroRoUseCase
import com.yandex.pay.inapps.base.presentation.views.cardbinding.CardInputViewV2
import com.yandex.pay.inapps.presentation.features.paymentflow.newcard.models.NewCardChallengeArgs
import errors.PaymentErrorInfo
import language.CoreStrings
import localization.currentLocale
import app.mainbutton.MainButtonStateView
import metrics.ErrorReporter
import mvibase.RoutedViewModel
import app.navigation2.ResultNavigator
import app.token.OAuthToken
import cards.PurchaseToken
import app.payment.data.SupplyPaymentDataParams
import app.payment.data.SupplyPaymentDataResponse
import snackbar.SnackbarEvent
import snackbar.SnackbarEventSink
import store.IntentContext
import store.StoreContexts
import store.emitSideEffect
import store.intent
import store.reduce
import app.support.awaitOrNull
import payment.tokenization.InitBridaViaDataParams
import payment.tokenization.InitBridaViaDataResponse
import app.trust.models.TrustEnvironment
import app.pay.usecases.ChallengeUseCase
import app.pay.usecases.OrderUseCase
import app.user.UserDetailsRepository
import app.validation.CardValidator
import viewmodel.ViewModelCreator

/**
 * All screen state lives in the store, and the private helpers below read it through
 * store.state.value at call time. The initial state starts with a disabled button titled for card
 * number entry. Card binding is offered only when three things hold: the auth facade has a token,
 * the saved-state arguments under transaction_args_key are present, and their
 * isCardBindingAvailable flag is true. A null token or missing arguments make it false.
 */
internal class NewCardChallengeViewModel(
    router: ResultNavigator,
    storeConfig: StoreContexts,
    private val savedStateHandle: SavedStateHandle,
    private val validationFacade: CardValidator,
    private val networkImageFacade: NetworkImageFacade,
    private val cardNumberFormatter: CardNumberFormatter,
    private val expirationDateFormatter: ExpirationDateFormatter,
    private val expirationDateParser: ExpirationDateParser,
    private val torroRoUseCase: TorroRoUseCase,
    private val initBridaViaUseCase: OrderUseCase,
    private val supplyPaymentDataUseCase: ChallengeUseCase,
    private val iAuthFacade: AuthFacade,
    private val trustEnvironment: TrustEnvironment,
    private val metrica: ErrorReporter,
    private val snackbarDataEmitter: SnackbarEventSink,
    private val userDetailsRepository: UserDetailsRepository,
    private val applicationContext: Context,
) : RoutedViewModel<NewCardChallengeState, NewCardChallengeEvent>(
    initialState = NewCardChallengeState
        .initial()
        .run {
            /**
             * cardInputState is passed through unchanged; only the button and the binding flag
             * differ from NewCardChallengeState.initial().
             */
            copy(
                cardInputState = cardInputState,
                mainButtonState = mainButtonState.copy(
                    buttonState = MainButtonStateView.ButtonState.DISABLED,
                    titleText = applicationContext.getString(CoreStrings.ypay_enter_card_number)
                ),
                isCardBindingAvailable = iAuthFacade.token
                    ?.let(OAuthToken::of)
                    ?.let { savedStateHandle.get<NewCardChallengeArgs>("transaction_args_key") }
                    ?.isCardBindingAvailable == true
            )
        },
    storeConfig = storeConfig,
    router = router,
) {

    // Creator that builds this view model with a SavedStateHandle, which is where the screen
    // arguments are read from.
    interface Factory : ViewModelCreator.SavedStateViewModelCreator<NewCardChallengeViewModel>

    // Read once at construction from the same key the initial state uses. It is null when the
    // arguments are absent, in which case tokenization stops early and the pay title carries no
    // amount.
    private val newCardChallengeArgs: NewCardChallengeArgs? =
        savedStateHandle.get("transaction_args_key")

    // Assembles the tokenization request from the live card fields and the identifiers returned by
    // the init step. Month and year are zero-padded to two digits and the year gets a 20 prefix,
    // so month 3 and year 27 become 03 and 2027. Spaces are stripped from the number, so 4111 1111
    // 1111 1111 is sent as sixteen digits.
    private fun buildTokenizationParams(
        month: Expiry.NonEmpty,
        token: String?,
        initData: InitBridaViaDataResponse
    ): TorroRoUseCase.Params {
        val paddedMonth = month.month.toString().padStart(2, '0')
        val paddedYear = month.year.toString().padStart(2, '0')
        val cardDetails = TorroRoUseCase.Params.CardDetails(
            cardNumber = getCardNumber().filterNot { it == ' ' },
            paddedYear = "20$paddedYear",
            monthExpiration = paddedMonth,
            cvv = getCvvValue()
        )
        val tokenizationIdentifiers = TorroRoUseCase.Params.TokenizationIds(
            uid = initData.uid,
            loginId = initData.loginId,
            opId = initData.opId,
            op = initData.op
        )
        return TorroRoUseCase.Params(
            cardDetails = cardDetails,
            bearerToken = token,
            tokenizationIds = tokenizationIdentifiers,
            serviceToken = trustEnvironment.serviceToken
        )
    }

    // Current CVV text, as last stored by validateCardCvv.
    private fun getCvvValue(): String {
        return getCardInputState().cvvInputState.cvv
    }

    private fun getCardInputState(): CardInputViewV2.State {
        return store.state.value.cardInputState
    }

    private fun getCardNumber(): String {
        return getCardInputState().numberInputState.cardNumber
    }

    // Returns the expiry date field's text; every caller uses it as the expiration value.
    private fun getCvv(): String {
        return getCardInputState().dateInputState.date
    }

    // Reflects the user's bind-card toggle, not a validation result; it picks the CVV-step button
    // title and is sent as isCardBindAfterPayment.
    private fun isCardValidForBinding(): Boolean {
        return store.state.value.cardBindChecked
    }

    // Reverses showLoadingAction: inputs enabled, button enabled and isInteractive set, so the
    // user can retry after a failed payment.
    private suspend fun IntentContext<NewCardChallengeState, NewCardChallengeEvent>.enableMainButtonAction() {
        reduce {
            state.copy(
                cardInputState = state.cardInputState.copy(
                    isEnabled = true
                ),
                mainButtonState = state.mainButtonState.copy(
                    buttonState = MainButtonStateView.ButtonState.ENABLED
                ),
                isInteractive = true
            )
        }
    }

    // Locks the inputs and puts the button into its loading state while the backend calls run.
    private suspend fun IntentContext<NewCardChallengeState, NewCardChallengeEvent>.showLoadingAction() {
        reduce {
            state.copy(
                cardInputState = state.cardInputState.copy(
                    isEnabled = false
                ),
                mainButtonState = state.mainButtonState.copy(
                    buttonState = MainButtonStateView.ButtonState.LOADING
                ),
                isInteractive = false
            )
        }
    }

    // The same generic payment error snackbar is used for every failure path of startTokenization,
    // whichever step failed.
    private fun createCvvErrorData(): SnackbarEvent.Show {
        return SnackbarEvent.Show(
            titleRes = CoreStrings.ypay_payment_error
        )
    }

    // The steps must run in this order because each needs the previous output. The init step
    // returns the uid, login and op identifiers that tokenization needs, and tokenization returns
    // the result the supply step sends with the purchase token. A failed Result at any step is
    // turned into an exception so that one catch block reports it, re-enables the button and shows
    // the snackbar.
    private fun startTokenization() = intent {
        showLoadingAction()
        // Anything other than a NonEmpty expiry is reported and stops the flow before any request
        // is made.
        val cv = expirationDateParser.parse(getCvv())
        if (cv !is Expiry.NonEmpty) {
            metrica.reportMessage("Empty expiration date in AddNewCardChallenge")
            return@intent
        }

        // Without arguments there is no purchase token to send, so the flow stops here.
        val transactionArgs = newCardChallengeArgs
        if (transactionArgs == null) {
            metrica.reportMessage("Empty AddNewCardChallenge arguments")
            return@intent
        }

        // The uid comes from a user details lookup for the current token; with no token, or a null
        // lookup result, it is an empty string.
        val token = iAuthFacade.token
        val uid = token?.let {
            userDetailsRepository.getData(OAuthToken.of(it))
                .awaitOrNull()?.uid
        }.orEmpty()

        try {
            val initTokenizationResult = initBridaViaUseCase.executeBackend(
                InitBridaViaDataParams(
                    purchaseToken = transactionArgs.purchaseToken,
                    oAuthToken = token?.let(OAuthToken::of),
                    serviceToken = trustEnvironment.serviceToken,
                    uid = uid
                )
            )

            if (initTokenizationResult.isFailure) {
                throw IllegalStateException("init verification request was failed")
            }

            // getOrThrow cannot throw here, because the failure case was turned into an exception
            // just above.
            val initTokenizationData = initTokenizationResult.getOrThrow()

            val torroRoResult = torroRoUseCase.executeBackend(
                buildTokenizationParams(
                    month = cv,
                    token = token,
                    initData = initTokenizationData
                )
            )

            if (torroRoResult.isFailure) {
                throw IllegalStateException("Tokenization request was failed")
            }

            val cardTokenData = torroRoResult.getOrThrow()

            // The uid sent here comes from the init response, not from the lookup done before the
            // try block.
            val supplyPaymentDataResult = supplyPaymentDataUseCase.executeBackend(
                SupplyPaymentDataParams(
                    tokenizeResult = cardTokenData,
                    isCardBindAfterPayment = isCardValidForBinding(),
                    serviceToken = trustEnvironment.serviceToken,
                    oAuthToken = token?.let(OAuthToken::of),
                    purchaseToken = PurchaseToken(transactionArgs.purchaseToken),
                    uid = initTokenizationData.uid
                )
            )

            if (supplyPaymentDataResult.isFailure) {
                throw IllegalStateException("Update transaction payment data request was failed")
            }

            val supplyPaymentDataResponse = supplyPaymentDataResult.getOrThrow()

            // A SUCCESS status ends the intent without re-enabling the form. Any other status is
            // reported with its status and message code and then handled like a failed step.
            if (supplyPaymentDataResponse.status == SupplyPaymentDataResponse.ResponseStatus.SUCCESS) {
                return@intent
            }

            metrica.sendErrorEvent(
                PaymentErrorInfo.ErrorWithCause(
                    null,
                    "SupplyPaymentDataError",
                    mapOf(
                        "status" to supplyPaymentDataResponse.status.value,
                        "message_code" to supplyPaymentDataResponse.messageCode.value
                    )
                )
            )
            enableMainButtonAction()
            snackbarDataEmitter.emit(createCvvErrorData())
        } catch (e: Exception) {
            // Catches the failures thrown above as well as any Exception raised inside the use
            // cases, so every failure leaves the form usable again.
            metrica.sendErrorEvent(
                PaymentErrorInfo.ThrowableInfo(e, "tokenization flow was failed", null)
            )
            enableMainButtonAction()
            snackbarDataEmitter.emit(createCvvErrorData())
        }
    }

    // Recomputes the button state and title for the focused field only. The CVV step is the one
    // case that checks two fields, CVV and expiry. In that branch the CVV is checked against the
    // card number read from state, not the cardNumber argument.
    private suspend fun IntentContext<NewCardChallengeState, NewCardChallengeEvent>.updateButtonStateAction(
        cardNumber: String,
        expiration: String,
        cvv: String
    ) {
        val currentFocusedState = getCardInputState().focusedElement
        val (buttonState: MainButtonStateView.ButtonState, textResource: String) = when (currentFocusedState) {
            CardInputViewV2.State.FocusedElement.Regular -> {
                val validatedNumber = CardNumber.validate(rawValue = cardNumber)
                val isNumberValid = validationFacade.isCardNumberValid(validatedNumber)
                val isLengthValid = validationFacade.isNumberLengthValid(validatedNumber)

                if (isNumberValid && isLengthValid) {
                    MainButtonStateView.ButtonState.ENABLED to
                            applicationContext.getString(CoreStrings.ypay_next)
                } else {
                    MainButtonStateView.ButtonState.DISABLED to
                            applicationContext.getString(CoreStrings.ypay_enter_card_number)
                }
            }
            CardInputViewV2.State.FocusedElement.Masked.ExpirationDate -> {
                val expiration = expirationDateParser.parse(date = expiration)
                if (validationFacade.isExpiryValid(expiration)) {
                    MainButtonStateView.ButtonState.ENABLED to
                            applicationContext.getString(CoreStrings.ypay_next)
                } else {
                    MainButtonStateView.ButtonState.DISABLED to
                            applicationContext.getString(CoreStrings.ypay_enter_expiration_date)
                }
            }
            CardInputViewV2.State.FocusedElement.Masked.Cvv -> {
                val isCvvValid = Cvv.validate(rawValue = cvv)
                    .let { cvvValue ->
                        val cardNumberValue = CardNumber.validate(getCardNumber())
                        validationFacade.isCvvValid(cvvValue, cardNumberValue)
                    }
                val expiration = expirationDateParser.parse(date = expiration)
                val isExpiryValid = validationFacade.isExpiryValid(expiration)
                // Example: with a valid CVV, a valid expiry and binding off, the button is enabled
                // with the pay title. That title carries the order amount formatted for the
                // current locale and currency, or an empty amount when the arguments are missing.
                if (isCvvValid && isExpiryValid) {
                    val buttonText = if (isCardValidForBinding()) {
                        applicationContext.getString(CoreStrings.ypay_bind_card)
                    } else {
                        val value = newCardChallengeArgs?.let {
                            it.orderAmount.formatWithLocale(
                                locale = currentLocale(applicationContext),
                                currencyCode = it.currencyCode
                            )
                        }.orEmpty()
                        applicationContext.getString(CoreStrings.ypay_pay_amount, value)
                    }
                    MainButtonStateView.ButtonState.ENABLED to buttonText
                } else if (!isCvvValid) {
                    // When both fields fail, the invalid CVV wins and the prompt asks for the CVV.
                    MainButtonStateView.ButtonState.DISABLED to applicationContext.getString(CoreStrings.ypay_enter_cvv)
                } else {
                    MainButtonStateView.ButtonState.DISABLED to
                            applicationContext.getString(CoreStrings.ypay_enter_expiration_date)
                }
            }
        }

        // Only the button part of the state changes here; the caller writes the field states
        // before this runs.
        reduce {
            state.copy(
                mainButtonState = state.mainButtonState.copy(
                    buttonState = buttonState,
                    titleText = textResource
                )
            )
        }
    }

    // A CVV shorter than four characters counts as valid, so no error shows while typing it. From
    // four characters on, the validator checks it against the current card number: "12" is valid,
    // while "1234" depends on the validator. The button is recomputed afterwards from the updated
    // state.
    private suspend fun IntentContext<NewCardChallengeState, NewCardChallengeEvent>.validateCardCvv(
        cvv: String
    ) {
        val isValid = if (cvv.length >= 4) {
            validationFacade.isCvvValid(
                cvv = Cvv.validate(rawValue = cvv),
                cardNumber = CardNumber.validate(rawValue = getCardNumber())
            )
        } else {
            true
        }
        reduce {
            state.copy(
                cardInputState = state.cardInputState.copy(
                    cvvInputState = CardInputViewV2.State.CvvInputState(
                        cvv = cvv,
                        isValid = isValid
                    )
                )
            )
        }
        // Passes the stored number and expiry text along with the new CVV, since only the CVV
        // changed.
        updateButtonStateAction(
            cardNumber = getCardNumber(),
            expiration = getCvv(),
            cvv = cvv
        )
    }

    // An expiry that doesn't parse to NonEmpty counts as valid unless the CVV is focused, so an
    // empty date shows no error until the user moves on to the CVV. completelyEntered is true only
    // at exactly five characters.
    private suspend fun IntentContext<NewCardChallengeState, NewCardChallengeEvent>.validateCardExpiration(
        date: String,
        isCvvFocused: Boolean = false
    ) {
        val isValid = expirationDateParser.parse(
            date = date
        ).let { expirationDate ->
            if (expirationDate is Expiry.NonEmpty) {
                validationFacade.isExpiryValid(expirationDate)
            } else {
                !isCvvFocused
            }
        }
        reduce {
            state.copy(
                cardInputState = state.cardInputState.copy(
                    dateInputState = CardInputViewV2.State.DateInputState(
                        date = date,
                        isValid = isValid,
                        completelyEntered = date.length == 5
                    )
                )
            )
        }
        updateButtonStateAction(
            cardNumber = getCardNumber(),
            expiration = date,
            cvv = getCvvValue()
        )
    }

    // The network image and the masked label are derived from the raw text on each change. For
    // 4111 1111 1111 1234 the label gets 1234, taken after spaces are removed. Validity is checked
    // only once hasMinLength(number, 16) holds; shorter input counts as valid, so a partial number
    // shows no error.
    private suspend fun IntentContext<NewCardChallengeState, NewCardChallengeEvent>.validateCardNumber(
        number: String
    ) {
        val networkImage = networkImageFacade.networkImageFor(number)
        val lastNumbers = applicationContext.getString(
            CoreStrings.ypay_card_last_digits,
            number.filterNot { it == ' ' }.takeLast(4)
        )
        val isValid: Boolean = if (validationFacade.hasMinLength(number, 16)) {
            validationFacade.isCardNumberValid(number)
        } else {
            true
        }

        reduce {
            state.copy(
                cardInputState = state.cardInputState.copy(
                    numberInputState = CardInputViewV2.State.NumberInputState(
                        cardNumber = number,
                        cardNumberMasked = lastNumbers,
                        isValid = isValid,
                        cardNetworkImage = networkImage
                    )
                )
            )
        }
        updateButtonStateAction(
            cardNumber = number,
            expiration = getCvv(),
            cvv = getCvvValue()
        )
    }

    // Formatting hooks called by the view. formatExpirationDate returns nothing, so its formatter
    // works on the Editable it is given.
    fun formatCardNumber(editable: String): String? {
        return cardNumberFormatter.format(editable)
    }

    fun formatExpirationDate(editable: Editable, isCvvFocused: Boolean) {
        expirationDateFormatter.format(editable, isCvvFocused)
    }

    // Applies the same two number checks as the Regular branch of updateButtonStateAction, using
    // the number currently in state.
    fun isCardNumberValid(): Boolean {
        return CardNumber.validate(rawValue = getCardNumber()).let {
            validationFacade.isCardNumberValid(it) && validationFacade.isNumberLengthValid(it)
        }
    }

    // Each change callback returns early when the text equals the stored value, so identical text
    // sent again neither revalidates the field nor recomputes the button.
    fun onCardCvvChanged(text: String) = intent {
        if (text == getCvvValue()) {
            return@intent
        }
        validateCardCvv(text)
    }

    // After the date is validated, a valid expiry revalidates the CVV and moves focus to the CVV
    // field; otherwise focus is set to the date field. The button updates inside those calls run
    // before the final focus reduce, so they use the focus held before this change.
    fun onCardDateExpiredChanged(date: String) = intent {
        if (date == getCardInputState().dateInputState.date) {
            return@intent
        }

        validateCardExpiration(date)

        val expirationDate = expirationDateParser.parse(date).let { validationFacade.isExpiryValid(it) }
        val focusedElement = if (!expirationDate) {
            CardInputViewV2.State.FocusedElement.Masked.ExpirationDate
        } else {
            validateCardCvv(getCvvValue())
            CardInputViewV2.State.FocusedElement.Masked.Cvv
        }
        reduce {
            state.copy(
                cardInputState = state.cardInputState.copy(
                    focusedElement = focusedElement
                )
            )
        }
    }

    // The number is normalised through CardNumber.validate before validation stores it.
    fun onCardNumberChanged(number: String) = intent {
        if (getCardNumber() == number) {
            return@intent
        }
        validateCardNumber(number = CardNumber.validate(number))
    }

    // Returns focus to the number field and revalidates it, so the button shows the number step's
    // state. Does nothing when the number field is already focused.
    fun onCardNumberTouched() = intent {
        if (getCardInputState().focusedElement == CardInputViewV2.State.FocusedElement.Regular) {
            return@intent
        }

        reduce {
            state.copy(
                cardInputState = state.cardInputState.copy(
                    focusedElement = CardInputViewV2.State.FocusedElement.Regular,
                )
            )
        }
        validateCardNumber(CardNumber.validate(getCardNumber()))
    }

    // Toggling binding recomputes the title. In the CVV step with valid fields, the title switches
    // between the bind text and the pay-amount text.
    fun onCardBindingClicked() = intent {
        reduce {
            state.copy(
                cardBindChecked = !state.cardBindChecked
            )
        }
        updateButtonStateAction(
            cardNumber = getCardNumber(),
            expiration = getCvv(),
            cvv = getCvvValue()
        )
    }

    // Focus is set first, so the following validations and button updates see the CVV step.
    // isCvvFocused makes an empty or unparseable expiry invalid at this point.
    fun focusCvvInput() = intent {
        reduce {
            state.copy(
                cardInputState = state.cardInputState.copy(
                    focusedElement = CardInputViewV2.State.FocusedElement.Masked.Cvv
                )
            )
        }
        validateCardExpiration(
            date = getCvv(),
            isCvvFocused = true
        )
        validateCardCvv(getCvvValue())
    }

    // Without isCvvFocused, an empty expiry stays valid when returning to the date field.
    fun focusDateExpirationInput() = intent {
        reduce {
            state.copy(
                cardInputState = state.cardInputState.copy(
                    focusedElement = CardInputViewV2.State.FocusedElement.Masked.ExpirationDate
                )
            )
        }
        validateCardExpiration(
            date = getCvv()
        )
    }

    // Field states and focus are read when the click arrives, and the intent works on that
    // snapshot. Branches are tried in order. A valid number on the number step moves to the date.
    // Otherwise, if all three fields are valid, payment starts from the date or CVV step. A valid
    // date on the date step moves to the CVV. A valid CVV with an invalid date on the CVV step
    // goes back to the date. Any other combination does nothing.
    fun onMainButtonClicked() = getCardInputState().run {
        val numberState = numberInputState
        val dateState = dateInputState
        val cvvState = cvvInputState
        val focusState = focusedElement

        intent {
            if (
                numberState.isValid &&
                focusState is CardInputViewV2.State.FocusedElement.Regular
            ) {
                focusDateExpirationInput()
            } else if (
                numberState.isValid &&
                dateState.isValid &&
                cvvState.isValid
            ) {
                // all fields valid -> start tokenization
                startTokenization()
            } else if (
                dateState.isValid &&
                focusState is CardInputViewV2.State.FocusedElement.Masked.ExpirationDate
            ) {
                focusCvvInput()
            } else if (
                cvvState.isValid &&
                !dateState.isValid &&
                focusState is CardInputViewV2.State.FocusedElement.Masked.Cvv
            ) {
                focusDateExpirationInput()
            }
        }
    }

    // On the number step, back hides the keyboard, emits Close and then navigates back, in that
    // order. From any other step it only returns focus to the number field.
    override fun goBack() {
        val isOnCardNumberFocused = getCardInputState().focusedElement is
                CardInputViewV2.State.FocusedElement.Regular

        if (isOnCardNumberFocused) {
            intent {
                emitSideEffect(NewCardChallengeEvent.HideKeyboard)
                emitSideEffect(NewCardChallengeEvent.Close)
                super.goBack()
            }
        } else {
            onCardNumberTouched()
        }
    }

    companion object
}
