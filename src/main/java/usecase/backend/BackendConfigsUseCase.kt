/*
 * Adapts a Unit-input backend use case yielding BankLogo values keyed by String.
 */
package usecase.backend

import app.core2.BackendUseCase
import app.core2.BackendUseCaseAdapter
import cardinfo.BankLogo

class BackendConfigsUseCase(
    backendUseCase: BackendUseCase<Unit, *, *, Map<String, BankLogo>>,
) : BackendUseCaseAdapter<Unit, Map<String, BankLogo>>(backendUseCase)
