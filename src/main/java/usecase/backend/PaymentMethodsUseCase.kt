/*
 * Adapts a Unit-input backend use case yielding PaymentMethods, passing it to the adapter base.
 */
package usecase.backend

import app.core2.BackendUseCase
import app.core2.BackendUseCaseAdapter
import app.model.PaymentMethods

class PaymentMethodsUseCase(
    backendUseCase: BackendUseCase<Unit, *, *, PaymentMethods>,
) : BackendUseCaseAdapter<Unit, PaymentMethods>(backendUseCase)
