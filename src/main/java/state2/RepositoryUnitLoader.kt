package state2

import kotlinx.coroutines.Deferred

/**
 * Данные репозитория с ключом [Unit].
 */
suspend fun <DATA> loadUnit(
    repository: OldSchoolRepository<Unit, DATA>
): Deferred<Result<DATA>> = repository.getData(Unit)
