/*
 * Turns each polled transaction-check response into UI payment steps and tells the poller whether
 * to keep polling. Each call first refreshes the shared operation-status store, then compares the
 * transaction with the one from the previous call. An unchanged transaction returns Retry without
 * emitting anything or sending analytics. A changed one is reported to the error reporter with its
 * old and new status, stored as the new baseline, and dispatched by status. Terminal statuses emit
 * Idle or an error step and return Done; the rest may emit loading or challenge steps and return
 * Retry.
 */
package app.pay.usecases

import analytics.PaymentTransactionEvent
import android.net.Uri
import app.polling.ResultStatus
import app.state.MapStore
import kotlinx.coroutines.flow.FlowCollector
import metrics.ErrorReporter
import models2.CheckTransactionResponseDto
import models2.TransactionDto
import ec.OperationDto
import ec.OperationId
import ec.OperationStatus
import payment.model.PaymentError
import payment.model.PaymentError.ReasonedError.ReasonCode
import payment.model.PaymentStep

/**
 * Implements the suspend function type, so an instance is invoked like a function with each
 * response.
 */
internal class TransactionPollingHandler(
    private val collector: FlowCollector<PaymentStep>,
    private val operationsRepository: MapStore,
    private val metrica: ErrorReporter
) : suspend (CheckTransactionResponseDto) -> ResultStatus {

    /**
     * Holds the baseline from the previous call and is null until the first response, so the first
     * call is always treated as a change; Volatile makes the latest write visible to a call
     * running on another thread.
     */
    @Volatile
    private var lastTransaction: TransactionDto? = null

    override suspend operator fun invoke(response: CheckTransactionResponseDto): ResultStatus {
        val transaction = response.transaction
        // The store is updated before the duplicate check, so operation statuses refresh on every
        // poll even when the transaction is unchanged; a null operations list yields an empty map.
        operationsRepository.update {
            transaction.operations?.toStatusMap().orEmpty()
        }
        // A local copy of the mutable property lets the null check smart-cast it.
        val lastTransaction = lastTransaction

        if (lastTransaction != null && lastTransaction.isSameTransaction(transaction)) {
            return ResultStatus.Retry
        }
        else {
            // On the first response the previous status is null, so the string "null" is sent as
            // the old status.
            metrica.sendEvent(
                PaymentTransactionEvent.TransactionStatus(
                    lastTransaction?.status.toString(), transaction.status, transaction.transactionId.value
                )
            )
        }

        // The baseline is replaced before dispatching, so if a requireNotNull below throws, an
        // identical next response is still treated as a duplicate.
        this.lastTransaction = transaction
        when (transaction.status) {
            "NEW" -> {
                collector.emit(PaymentStep.Loading)
                return ResultStatus.Retry
            }

            "FINGERPRINTING" -> {
                // A null actionUrl throws IllegalArgumentException out of invoke; otherwise this
                // branch falls through to the final Retry.
                val actionUrl = requireNotNull(transaction.actionUrl)

                collector.emit(PaymentStep.Fingerprinting(actionUrl))
            }

            "AUTHORIZED" -> {
                collector.emit(PaymentStep.Idle)
                return ResultStatus.Done
            }

            "CHARGED" -> {
                collector.emit(PaymentStep.Idle)
                return ResultStatus.Done
            }

            "CONFIRMED" -> {
                collector.emit(PaymentStep.Idle)
                return ResultStatus.Done
            }

            "THREEDS_CHALLENGE" -> {
                // The action selects which URL or parameters drive the challenge; unknown actions
                // fall back to actionUrl.
                val paymentStep = when (transaction.action) {
                    "SPLIT_IFRAME" -> {
                        val url = Uri.parse(transaction.actionUrl).buildUpon()
                            .appendQueryParameter("showErrorScreen", "false")
                            .appendQueryParameter("showHeader", "false")
                            .appendQueryParameter("layout", "withPaddings")
                            .appendQueryParameter("showChangePhone", "false").build()
                            .toString()
                        PaymentStep.ThreeDSChallenge(url)
                    }

                    "SBP" -> {
                        // qrUrl is required, while trustPurchaseToken may be passed on as null.
                        val sbp = transaction.sbpParams
                        PaymentStep.NewSbpTokenRequest(
                            requireNotNull(sbp?.qrUrl),
                            trustPurchaseToken = sbp?.trustPurchaseToken
                        )
                    }

                    "AFS_CHALLENGE" -> {
                        PaymentStep.ThreeDSChallenge(requireNotNull(transaction.afsChallengeParams?.url))
                    }

                    else -> {
                        PaymentStep.ThreeDSChallenge(requireNotNull(transaction.actionUrl))
                    }
                }
                collector.emit(paymentStep)
            }

            "FAILED",
            "REFUNDED",
            "PARTIALLY_REFUNDED" -> {
                // The same error mapping covers failure and both refund statuses.
                collector.emit(PaymentStep.ErrorState(response.toPaymentError()))
                return ResultStatus.Done
            }

            "PENDING" -> {
                // No step is emitted, so the UI keeps whatever step it showed last while polling
                // continues.
                return ResultStatus.Retry
            }

            "CARD_DATA_REQUESTED" -> {
                // For TOKENIZE_CARD without newCardDataParams nothing is emitted; polling
                // continues in both branches.
                if (transaction.action == "TOKENIZE_CARD") {
                    transaction.newCardDataParams?.let {
                        collector.emit(PaymentStep.AddNewCardChallenge(it.cardBindAvailable, it.purchaseToken))
                    }
                } else {
                    collector.emit(PaymentStep.Done)
                }
                return ResultStatus.Retry
            }

            "CARD_CHALLENGE" -> {
                // When the action differs from CARD_CHALLENGE, nothing is emitted.
                if (transaction.action == "CARD_CHALLENGE") {
                    val actionUrl = requireNotNull(transaction.cardChallengeParams?.url)
                    collector.emit(PaymentStep.ThreeDSChallenge(actionUrl))
                }
                return ResultStatus.Retry
            }

            "TFA_CHALLENGE" -> {
                // States other than the two listed, or missing params, emit nothing, but polling
                // still continues.
                transaction.splitTfaChallengeParams?.let { splitTfaChallengeParams ->

                    when (splitTfaChallengeParams.state) {
                        "submitted", "awaiting_submit" -> {
                            collector.emit(
                                PaymentStep.ElvaZoChallenge(
                                    transactionId = transaction.transactionId,
                                    phone = splitTfaChallengeParams.phone,
                                    retryBudget = splitTfaChallengeParams.retryBudget,
                                    submitBudget = splitTfaChallengeParams.submitBudget,
                                    secondsToRetry = splitTfaChallengeParams.timeToRetry
                                )
                            )
                        }

                        else -> {
                        }
                    }
                }

                return ResultStatus.Retry
            }

            "PASSPORT_TFA_CHALLENGE" -> {

                transaction.passportTfaChallengeParams?.let { passportTfaChallengeParams ->
                    when (passportTfaChallengeParams.state) {
                        "tfa_challenge_code_waited",
                        "in_progress" -> {
                            collector.emit(
                                PaymentStep.ElvaZoChallenge(
                                    transactionId = transaction.transactionId,
                                    phone = passportTfaChallengeParams.phone,
                                    retryBudget = passportTfaChallengeParams.retryBudget,
                                    submitBudget = passportTfaChallengeParams.submitBudget,
                                    secondsToRetry = passportTfaChallengeParams.timeToRetry
                                )
                            )
                        }

                        else -> {
                        }
                    }
                }
                return ResultStatus.Retry
            }
        }
        // FINGERPRINTING, THREEDS_CHALLENGE and any status not listed end here and keep polling.
        return ResultStatus.Retry
    }

    /**
     * Status itself is not compared, so a transaction with the same version and equal TFA params
     * counts as unchanged even if its status differs.
     */
    private fun TransactionDto.isSameTransaction(transaction: TransactionDto): Boolean {
        when {
            version != transaction.version -> return false
            splitTfaChallengeParams != transaction.splitTfaChallengeParams -> return false
            passportTfaChallengeParams != transaction.passportTfaChallengeParams -> return false
            else -> return true
        }
    }

    private fun CheckTransactionResponseDto.toPaymentError(): PaymentError {
        // The Throwable only carries a message for the error; its stack trace points here.
        val exception = Throwable("failed transaction status")

        // The transaction's reasonCode is tried first and the status only as a fallback; if both
        // lookups return null the result is UnexpectedError.
        val reasonCode = ReasonCode.fromStatus(transaction.reasonCode)
            ?: ReasonCode.parseRefundStatus(transaction.status)

        return if (reasonCode != null) {
            PaymentError.ReasonedError(exception, reasonCode)
        } else {
            PaymentError.UnexpectedError(exception)
        }
    }

    /**
     * A status string that OperationStatus doesn't recognise maps to PENDING; if an operation id
     * repeats, the last entry wins.
     */
    private fun List<OperationDto>.toStatusMap() = associate { operationDto ->
        val operationId = operationDto.operationId
        val status = OperationStatus.fromValue(operationDto.status) ?: OperationStatus.PENDING
        operationId to status
    }
}
