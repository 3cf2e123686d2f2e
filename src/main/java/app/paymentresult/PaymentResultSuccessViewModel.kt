/*
 * Drives the payment success screen from a PaymentResultSuccessData read out of saved state under
 * one key. When the view model is created, the data is checked: if the transaction state is
 * success or the payment is finished, the state gets the formatted total and, when authorized, an
 * avatar built from user details; otherwise only metrics are reported. onResume is the closing
 * sequence: it emits the result marker, reloads payment methods for authorized users who had no
 * card, then finishes. goBack resets the interactor and finishes at once.
 */
package app.paymentresult

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.PaymentResultEvent
import analytics.ScreenEvent
import app.auth.AuthFacade
import app.navigation2.ResultNavigator
import app.paymentcards.UserPaymentMethodsRepository
import app.support.awaitOrNull
import app.ui.util.getLocale
import app.user.UserDetailsRepository
import avatar.AvatarStateView
import com.yandex.pay.inapps.presentation.features.paymentflow.result.success.PaymentResultSuccessData
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import metrics.ErrorReporter
import mvibase.RoutedViewModel
import payment.finish.FinishPaymentHandler
import payment.interactor.PaymentInteractor
import snackbar.SnackbarEventSink
import store.IntentContext
import store.StoreContexts
import store.emitSideEffect
import store.intent
import store.reduce
import viewmodel.ViewModelCreator.SavedStateViewModelCreator

internal class PaymentResultSuccessViewModel(
    storeConfig: StoreContexts,
    router: ResultNavigator,
    private val savedStateHandle: SavedStateHandle,
    private val paymentInteractor: PaymentInteractor,
    private val finishPaymentHandler: FinishPaymentHandler,
    private val metrica: ErrorReporter,
    private val userDetailsRepository: UserDetailsRepository,
    private val iAuthFacade: AuthFacade,
    private val snackbarDataEmitter: SnackbarEventSink,
    val userPaymentMethodsRepository: UserPaymentMethodsRepository,
    private val context: Context,
) : RoutedViewModel<PaymentResultSuccessState, ResultMarker>(
    initialState = PaymentResultSuccessState.empty(),
    storeConfig = storeConfig,
    router = router,
) {

    init {
        loadPaymentResult()
    }

    private fun loadPaymentResult() = intent {
        // A missing result is only reported to metrics, so the screen keeps the empty initial
        // state and no screen-shown event is sent.
        val result = savedStateHandle.get<PaymentResultSuccessData>(PAYMENT_RESULT)
        if (result == null) {
            metrica.reportMessage("Payment details have not been passed")
        } else {
            checkPaymentState(result)
            metrica.sendEvent(ScreenEvent.PaymentTransactionSuccessScreenShown)
        }
    }

    private suspend fun IntentContext<PaymentResultSuccessState, ResultMarker>.prepareContent(data: PaymentResultSuccessData) {
        // The user details lookup runs only through ifAuthorized, and a null result leaves
        // avatarState null in the reduced state.
        val userDetails = iAuthFacade.ifAuthorized {
            userDetailsRepository.getData(it).awaitOrNull()
        }
        val avatarStateView = userDetails?.let {
            AvatarStateView(
                it.image?.drawable,
                it.name,
                false,
                true,
            )
        }
        // The title amount is formatted with the device locale from the context and the currency
        // code's enum name.
        reduce {
            state.copy(
                textTitleAmount = data.cart.total.formatWithLocale(context.getLocale(), data.currencyCode.name),
                avatarState = avatarStateView
            )
        }
    }

    private suspend fun IntentContext<PaymentResultSuccessState, ResultMarker>.checkPaymentState(data: PaymentResultSuccessData) {
        // Content is prepared when either flag is true; only when both are false is the result
        // logged as a failure and the state left untouched.
        if (!data.metaInfo.isTransactionStateSuccess && !data.metaInfo.isPaymentFinished) {
            metrica.sendEvent(PaymentResultEvent.PaymentResultFailSuccessStateEvent)
            metrica.reportMessage("Unreachable success payment state, but state is not success")
            return
        }
        prepareContent(data)
    }

    override fun goBack() {
        // The reset runs in viewModelScope while finish is called right away, without waiting for
        // it.
        viewModelScope.launch {
            paymentInteractor.reset()
        }
        finishPaymentHandler.finish()
    }

    fun onResume() = intent {
        // The marker is emitted 350 ms after resume.
        delay(350)
        emitSideEffect(ResultMarker.ResultMarkerImpl)
        val delayBetweenClose = coroutineScope { async { delay(3000) } }
        reloadUserPaymentMethodsIfNeeded()
        delayBetweenClose.await()
        // Finish is reached only after both the 3000 ms wait and any payment-methods reload have
        // completed.
        finishPaymentHandler.finish()
    }

    private suspend fun reloadUserPaymentMethodsIfNeeded() {
        iAuthFacade.ifAuthorized {
            val result = savedStateHandle.get<PaymentResultSuccessData>(PAYMENT_RESULT)
            // The reload happens only when the result exists and carries no userCard, and
            // loadIfNeed is passed as true.
            if (result != null && result.userCard == null) {
                userPaymentMethodsRepository.getData(it, loadIfNeed = true).await()
            }
        }
    }

    internal interface Factory : SavedStateViewModelCreator<PaymentResultSuccessViewModel>

    companion object {
        /**
         * The same key is read both in loadPaymentResult and in reloadUserPaymentMethodsIfNeeded.
         */
        private const val PAYMENT_RESULT = "payment_result"
    }
}
