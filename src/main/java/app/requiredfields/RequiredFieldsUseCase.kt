/*
 * Exposes the repository's required-fields flow as a use case running on the default dispatcher;
 * createFlow ignores its Unit parameter and returns the repository flow unchanged.
 */
package app.requiredfields

import app.concurrency.AppDispatchers
import app.core2.DispatchedUseCase
import kotlinx.coroutines.flow.Flow as Flow3
import checkout.model.RequiredFields

public class RequiredFieldsUseCase(
    dispatchers: AppDispatchers,
    private val requiredFieldsRepository: RequiredFieldsRepository,
) : DispatchedUseCase<Unit, RequiredFields>(dispatchers.default) {

    override fun createFlow(params: Unit): Flow3<RequiredFields> {
        return requiredFieldsRepository.getRequiredFields()
    }
}
