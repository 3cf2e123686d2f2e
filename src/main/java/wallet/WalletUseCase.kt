package wallet

import app.auth.tfa.SplitCheckElvaZoParams
import app.core2.BackendUseCase
import app.core2.BackendUseCaseAdapter
import ec.OperationId

/**
 * The split code check, narrowed to its SplitCheckElvaZoParams and OperationId types.
 */
internal class WalletUseCase(
    backendUseCase: BackendUseCase<SplitCheckElvaZoParams, *, *, OperationId>
) : BackendUseCaseAdapter<SplitCheckElvaZoParams, OperationId>(
    backendUseCase = backendUseCase
)
