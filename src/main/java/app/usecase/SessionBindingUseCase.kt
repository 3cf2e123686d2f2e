/*
 * Adapts a backend use case that takes session binding parameters so it exposes a Unit result,
 * leaving its two middle type arguments open.
 */
package app.usecase

import app.core2.BackendUseCase
import app.core2.BackendUseCaseAdapter
import app.session.SessionBindingParams

internal class BackendUseCase(
    backendUseCase: BackendUseCase<SessionBindingParams, *, *, Unit>
) : BackendUseCaseAdapter<SessionBindingParams, Unit>(backendUseCase)
