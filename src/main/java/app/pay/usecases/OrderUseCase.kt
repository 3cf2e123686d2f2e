package app.pay.usecases

import app.core2.BackendUseCase
import app.core2.BackendUseCaseAdapter
import payment.tokenization.InitBridaViaDataParams
import payment.tokenization.InitBridaViaDataResponse

/**
 * Связывает с бэком и получает данные с бэка
 */
class OrderUseCase(
    backendUseCase: BackendUseCase<InitBridaViaDataParams, *, *, InitBridaViaDataResponse>
) : BackendUseCaseAdapter<InitBridaViaDataParams, InitBridaViaDataResponse>(backendUseCase)
