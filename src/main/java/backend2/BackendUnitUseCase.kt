/*
 * Adapts a parameterless backend use case returning List<ListItem> into a SuspendUseCase, adding
 * no behavior of its own.
 */
package backend2

import model.ListItem
import app.core2.BackendUseCase
import app.core2.BackendUseCaseAdapter

internal class BackendUnitUseCase(backendUseCase: BackendUseCase<Unit, *, *, List<ListItem>>) :
    BackendUseCaseAdapter<Unit, List<ListItem>>(backendUseCase)
