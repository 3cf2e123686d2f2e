package wallet

import app.core2.BackendUseCase
import app.core2.BackendUseCaseAdapter
import ec.OperationId
import payment.model.TransactionId

/**
 * The split code resend, keyed by TransactionId.
 */
internal class WalletTokenUseCase(
    backendUseCase: BackendUseCase<TransactionId, *, *, OperationId>
) : BackendUseCaseAdapter<TransactionId, OperationId>(
    backendUseCase = backendUseCase
)
