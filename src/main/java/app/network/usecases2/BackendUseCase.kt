/*
 * Fixes the generic backend use-case adapter to BackendRequest and BackendResponse. It accepts any
 * base use case whose two middle type parameters are left open as star projections.
 */
package app.network.usecases2

import app.core2.BackendUseCaseAdapter
import app.core2.BackendUseCase as BaseBackendUseCase
import merchantdata.BackendRequest
import merchantdata.BackendResponse

class BackendUseCase(backendUseCase: BaseBackendUseCase<BackendRequest, *, *, BackendResponse>) :
    BackendUseCaseAdapter<BackendRequest, BackendResponse>(backendUseCase)
