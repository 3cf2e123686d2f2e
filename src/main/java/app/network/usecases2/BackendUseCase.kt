package app.network.usecases2

import app.core2.BackendUseCaseAdapter
import app.core2.BaseBackendUseCase
import app.network.backend.BackendRequest
import app.network.backend.BackendResponse

/**
 * Star projections let a use case with any intermediate types be adapted here.
 */
class BackendUseCase(backendUseCase: BaseBackendUseCase<BackendRequest, *, *, BackendResponse>) :
    BackendUseCaseAdapter<BackendRequest, BackendResponse>(backendUseCase)
