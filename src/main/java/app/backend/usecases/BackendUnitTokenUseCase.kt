/*
 * Adapts a backend use case that takes no input and yields UserDetails, hiding its middle type
 * parameters.
 */
package app.backend.usecases

import app.core2.BackendUseCase
import app.core2.BackendUseCaseAdapter
import userdetails.UserDetails

internal class BackendUnitTokenUseCase(
    backendUseCase: BackendUseCase<Unit, *, *, UserDetails>
) : BackendUseCaseAdapter<Unit, UserDetails>(backendUseCase)
