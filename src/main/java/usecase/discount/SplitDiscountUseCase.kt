/*
 * Adapts a backend use case that takes a TransactionId and yields an OperationId, keeping only
 * those two types.
 */
package usecase.discount

import app.core2.BackendUseCase
import app.core2.BackendUseCaseAdapter
import ec.OperationId
import payment.model.TransactionId

public class SplitDiscountUseCase(
  backendUseCase: BackendUseCase<TransactionId, *, *, OperationId>
) : BackendUseCaseAdapter<TransactionId, OperationId>(
  backendUseCase = backendUseCase
)
