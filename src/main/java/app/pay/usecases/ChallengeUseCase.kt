package app.pay.usecases

import app.core2.BackendUseCase
import app.core2.BackendUseCaseAdapter
import app.payment.data.SupplyPaymentDataParams
import app.payment.data.SupplyPaymentDataResponse

/**
 * Получает данные с бэка
 */
class ChallengeUseCase(
    backendUseCase: BackendUseCase<SupplyPaymentDataParams, *, *, SupplyPaymentDataResponse>
) : BackendUseCaseAdapter<SupplyPaymentDataParams, SupplyPaymentDataResponse>(backendUseCase)
