/*
 * Drives the payment-failure bottom sheet. On construction it reads the failure data from the
 * saved state, reports that the screen was shown, and reduces the initial state with a content
 * kind, title, subtitle and icon derived from the decline reason code. The main button then acts
 * on that content kind: a retryable failure dismisses the sheet through the router, while a plain
 * error finishes the payment. The three private mappers use `when` expressions with no else
 * branch, so every reason code must be listed in each of them.
 */
package paymentfail

import analytics.PaymentResultEvent
import analytics.ScreenEvent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import app.navigation.bottomsheet.BottomSheetRouter
import app.payment3.PaymentException.DeclinedException
import app.payment3.PaymentException.DeclinedException.ReasonCode.*
import com.yandex.pay.inapps.presentation.features.paymentflow.result.fail.PaymentResultFailData
import drawables.DrawableRes2
import language.CoreStrings
import mvibase.RoutedViewModel
import payment.finish.FinishPaymentHandler
import actions.FragmentActions
import paymentfail.PaymentResultFailState as State
import metrics.ErrorReporter
import snackbar.SnackbarEvent
import snackbar.SnackbarEventSink
import session.SessionId
import store.StoreContexts
import store.intent
import store.reduce
import viewmodel.ViewModelCreator

/**
 * Starts from State.empty(); the init block replaces that state immediately through an intent.
 */
internal class PaymentResultFailViewModel(
    private val savedStateHandle: SavedStateHandle,
    storeConfig: StoreContexts,
    override val router: BottomSheetRouter,
    private val sessionId: SessionId,
    private val finishPaymentHandler: FinishPaymentHandler,
    private val metrica: ErrorReporter,
    private val snackbarDataEmitter: SnackbarEventSink,
) : RoutedViewModel<State, Unit>(State.empty(), storeConfig, router),
    FragmentActions {

    init {
        // If no data was passed, it falls back to an error with no reason code. That fallback
        // yields ERROR content and null title, subtitle and icon.
        val data = savedStateHandle.get<PaymentResultFailData>(PAYMENT_RESULT_FAIL_KEY)
            ?: PaymentResultFailData(isError = true, errorReasonCode = null)
        // The screen event is sent once per ViewModel instance, before the state reduction is
        // queued.
        metrica.sendEvent(ScreenEvent.PaymentTransactionFailureScreenShown)
        initPaymentResultState(data)
    }

    override fun mainButtonClicked() {
        intent {
            // Reads the state at the moment the intent runs. Any other content state, such as the
            // one from State.empty(), makes the click do nothing.
            when (store.state.value.contentState) {
                // A retryable failure only dismisses this sheet and does not call
                // finishPaymentHandler.
                State.ContentState.REPEAT_PAYMENT_ERROR -> router.dismiss()
                State.ContentState.ERROR -> finishPaymentHandler.finish()
                else -> {}
            }
        }
    }

    /**
     * Back always finishes the payment, whatever the content state, unlike the main button.
     */
    override fun goBack() {
        finishPaymentHandler.finish()
    }

    fun showErrorSnackbar() {
        snackbarDataEmitter.emit(SnackbarEvent.Show(CoreStrings.payment_fail_snackbar_message))
    }

    private fun initPaymentResultState(data: PaymentResultFailData) {
        intent {
            // Non-error data reaching this screen is treated as an inconsistency. It is reported
            // to metrics and shown as a generic ERROR with no title, subtitle or icon set.
            if (data.isError.not()) {
                metrica.sendEvent(PaymentResultEvent.PaymentResultFailWrongStateEvent)
                metrica.reportMessage("Unreachable finish fail payment state, but state is not fail")
                reduce {
                    state.copy(
                        contentState = State.ContentState.ERROR,
                        accessoryState = State.AccessoryState.CONTENT,
                        sessionId = sessionId.value,
                    )
                }
                // Returning here skips the reason-code mapping and the second reduce.
                return@intent
            }

            // For example, a reason code with retryable = true gives REPEAT_PAYMENT_ERROR, so the
            // main button dismisses the sheet. A non-retryable code, or no code at all, gives
            // ERROR, so the main button finishes the payment.
            val content = data.errorReasonCode?.let {
                if (it.retryable) {
                    State.ContentState.REPEAT_PAYMENT_ERROR
                } else {
                    State.ContentState.ERROR
                }
            } ?: State.ContentState.ERROR
            // Each resource is null when either errorReasonCode or its reasonCode is null, and
            // that null is written into the state by the copy below.
            val subtitle = data.errorReasonCode?.reasonCode?.let { reason ->
                mapSubtitleRes(reason)
            }
            val title = data.errorReasonCode?.reasonCode?.let { reason ->
                mapTitleRes(reason)
            }
            val icon = data.errorReasonCode?.reasonCode?.let { reason ->
                mapIconRes(reason)
            }

            // A single reduce writes content, texts, icon and session id together, so observers
            // never see a partly filled state.
            reduce {
                state.copy(
                    contentState = content,
                    accessoryState = State.AccessoryState.CONTENT,
                    subtitleTextId = subtitle,
                    titleTextId = title,
                    imageId = icon,
                    sessionId = sessionId.value,
                )
            }
        }
    }

    @DrawableRes
    private fun mapIconRes(reason: DeclinedException.ReasonCode): Int {
        return when (reason) {
            // Card expiry shares the expired icon with order expiry, even though the title and
            // subtitle mappers give it separate texts.
            ORDER_TTL_REACHED, ORDER_EXPIRED_ERROR, CARD_EXPIRED -> DrawableRes2.ic_payment_fail_expired
            ORDER_NOT_FOUND_ERROR -> DrawableRes2.ic_payment_fail_not_found
            // Refunds, transaction rejections, timeouts, amount errors and receipt errors all fall
            // back to the generic error icon.
            REFUNDED, PARTIALLY_REFUNDED,
            TRANSACTION_ACQUIRING_ERROR, INVALID_CONFIRMATION_CODE, AUTHORIZATION_REJECT,
            THREEDS_ERROR, CLIENTS_BANK_REJECT, PAYMENT_TIMEOUT, PROCESSING_TIMEOUT,
            INVALID_AMOUNT, RECEIPT_ERROR -> DrawableRes2.ic_payment_fail_error
            NOT_ENOUGH_FUNDS,
            CARD_LIMIT_EXCEEDED -> DrawableRes2.ic_payment_fail_limit
            CARD_OPERATION_NOT_AVAILABLE -> DrawableRes2.ic_payment_fail_card_unavailable
        }
    }

    @StringRes
    private fun mapTitleRes(reason: DeclinedException.ReasonCode): Int {
        return when (reason) {
            ORDER_TTL_REACHED, ORDER_EXPIRED_ERROR -> CoreStrings.payment_fail_order_expired_title
            ORDER_NOT_FOUND_ERROR -> CoreStrings.payment_fail_order_not_found_title
            REFUNDED, PARTIALLY_REFUNDED -> CoreStrings.payment_fail_refunded_title
            NOT_ENOUGH_FUNDS -> CoreStrings.payment_fail_not_enough_funds_title
            CARD_LIMIT_EXCEEDED -> CoreStrings.payment_fail_card_limit_title
            CARD_EXPIRED -> CoreStrings.payment_fail_card_expired_title
            CARD_OPERATION_NOT_AVAILABLE -> CoreStrings.payment_fail_card_operation_title
            // Acquiring, confirmation-code, authorization, 3-DS and bank rejections share one
            // transaction-error title.
            TRANSACTION_ACQUIRING_ERROR,
            INVALID_CONFIRMATION_CODE, AUTHORIZATION_REJECT, THREEDS_ERROR, CLIENTS_BANK_REJECT,
                -> CoreStrings.payment_fail_transaction_error_title
            // Timeouts, invalid amounts and receipt errors share one processing-error title.
            PAYMENT_TIMEOUT, PROCESSING_TIMEOUT,
            INVALID_AMOUNT, RECEIPT_ERROR,
                -> CoreStrings.payment_fail_processing_error_title
        }
    }

    @StringRes
    private fun mapSubtitleRes(reason: DeclinedException.ReasonCode): Int {
        // The grouping here mirrors mapTitleRes case for case, so each reason gets a matching
        // title and subtitle pair.
        return when (reason) {
            ORDER_TTL_REACHED, ORDER_EXPIRED_ERROR -> CoreStrings.payment_fail_order_expired_subtitle
            ORDER_NOT_FOUND_ERROR -> CoreStrings.payment_fail_order_not_found_subtitle
            REFUNDED, PARTIALLY_REFUNDED -> CoreStrings.payment_fail_refunded_subtitle
            NOT_ENOUGH_FUNDS -> CoreStrings.payment_fail_not_enough_funds_subtitle
            CARD_LIMIT_EXCEEDED -> CoreStrings.payment_fail_card_limit_subtitle
            CARD_EXPIRED -> CoreStrings.payment_fail_card_expired_subtitle
            CARD_OPERATION_NOT_AVAILABLE -> CoreStrings.payment_fail_card_operation_subtitle
            TRANSACTION_ACQUIRING_ERROR,
            INVALID_CONFIRMATION_CODE, AUTHORIZATION_REJECT, THREEDS_ERROR, CLIENTS_BANK_REJECT,
                -> CoreStrings.payment_fail_transaction_error_subtitle
            PAYMENT_TIMEOUT, PROCESSING_TIMEOUT,
            INVALID_AMOUNT, RECEIPT_ERROR,
                -> CoreStrings.payment_fail_processing_error_subtitle
        }
    }

    /**
     * Creator contract that lets the ViewModel be built with a SavedStateHandle, which the init
     * block reads.
     */
    interface Factory : ViewModelCreator.SavedStateViewModelCreator<PaymentResultFailViewModel>

    companion object {
        // Key under which the fail data is passed in the saved state
        private const val PAYMENT_RESULT_FAIL_KEY = "payment_result_fail"
    }
}
