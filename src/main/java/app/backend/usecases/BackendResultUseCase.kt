/*
 * Adapts a backend use case that maps UserSettings to UserSettings, hiding its two middle type
 * parameters.
 */
package app.backend.usecases

import app.core2.BackendUseCase
import app.core2.BackendUseCaseAdapter
import app.user.UserSettings

internal class BackendResultUseCase(
    backendUseCase: BackendUseCase<UserSettings, *, *, UserSettings>
) : BackendUseCaseAdapter<UserSettings, UserSettings>(backendUseCase)
