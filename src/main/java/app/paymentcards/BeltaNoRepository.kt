/*
 * Loads a map of string keys to bank logos through a backend configs use case. Its key is Unit, so
 * it caches a single entry.
 */
package app.paymentcards

import app.concurrency.AppScopes
import cardinfo.BankLogo
import state2.CachingRepository
import usecase.backend.BackendConfigsUseCase

class BeltaNoRepository(
    scopes: AppScopes,
    private val getBeltaNoUseCase: BackendConfigsUseCase,
) : CachingRepository<Unit, Map<String, BankLogo>>(scopes.appScope) {

    override suspend fun loadData(key: Unit): Result<Map<String, BankLogo>> =
        getBeltaNoUseCase.executeBackend(key)

}
