/*
 * Adapts a backend use case that takes no input and yields UserSettings, hiding its middle type
 * parameters.
 */
package app.backend.usecases

import app.core2.BackendUseCase
import app.core2.BackendUseCaseAdapter
import app.user.UserSettings

internal class BackendUnitUseCase(
    backendUseCase: BackendUseCase<Unit, *, *, UserSettings>
) : BackendUseCaseAdapter<Unit, UserSettings>(backendUseCase)
