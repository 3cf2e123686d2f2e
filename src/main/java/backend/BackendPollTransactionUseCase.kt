package backend

import analytics.PaymentTransactionEvent
import api.pay.PayApi
import app.api.ApiException
import app.concurrency.AppDispatchers
import app.core2.DispatchedUseCase
import app.network.request.CheckTransactionRequest
import app.network.request.CheckTransactionV2Request
import app.pay.usecases.TransactionPollingHandler
import app.state.MapStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import metrics.ErrorReporter
import payment.model.AuthToken
import payment.model.PaymentError
import payment.model.PaymentStep

internal class BackendPollTransactionUseCase(
    coroutineDispatchers: AppDispatchers,
    private val api: PayApi,
    private val metrica: ErrorReporter,
    private val operationsRepository: MapStore,
) : DispatchedUseCase<AuthToken, PaymentStep>(coroutineDispatchers.io) {

    /**
     * The handler gets this flow's collector, so it can emit steps itself while polling runs.
     */
    override fun createFlow(params: AuthToken): Flow<PaymentStep> = flow {
        val handler = TransactionPollingHandler(this, operationsRepository, metrica)
        when (params) {
            is AuthToken.AuthTokenV1 -> api.checkTransaction(
                CheckTransactionRequest(params.transactionId, params.oAuthToken),
                handler,
            )
            is AuthToken.AuthTokenV2 -> api.checkV2Transaction(
                CheckTransactionV2Request(params.transactionId, params.oAuthToken),
                handler,
            )
        }
            .onFailure { throwable ->
                metrica.reportException(
                    throwable = throwable,
                    details = "Transaction polling failed",
                )

                metrica.addEvent(PaymentTransactionEvent.PaymentTransactionCreationErrorEvent)

                // API errors get a specific step from ErrorMapper. Any other throwable becomes
                // UnexpectedError wrapping the cause.
                val step = when (throwable) {
                    is ApiException -> ErrorMapper.map(throwable)
                    else -> PaymentStep.ErrorState(PaymentError.UnexpectedError(throwable))
                }

                // On failure, exactly one error step is emitted after the report and the event,
                // and then the flow completes.
                emit(step)
            }
    }
}
