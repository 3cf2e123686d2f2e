package usecase.discount

import app.core2.BackendUseCase
import app.core2.BackendUseCaseAdapter
import ec.OperationId
import elvazo.prepayment.PrepaymentCheckElvaZoParams

/**
 * Narrows the four-type BackendUseCase to its PrepaymentCheckElvaZoParams and OperationId types.
 */
internal class MaxDiscountRateUseCase(
  backendUseCase: BackendUseCase<PrepaymentCheckElvaZoParams, *, *, OperationId>
) : BackendUseCaseAdapter<PrepaymentCheckElvaZoParams, OperationId>(
  backendUseCase = backendUseCase
)
