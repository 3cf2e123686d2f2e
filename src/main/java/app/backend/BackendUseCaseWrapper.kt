package app.backend

import app.core2.BackendUseCase
import app.core2.BackendUseCaseAdapter
import payments.banks.AvailableBanksData

/**
 * Narrows a backend use case to Unit input and AvailableBanksData output.
 */
class BackendUseCaseWrapper(
    backendUseCase: BackendUseCase<Unit, *, *, AvailableBanksData>,
) : BackendUseCaseAdapter<Unit, AvailableBanksData>(backendUseCase)
