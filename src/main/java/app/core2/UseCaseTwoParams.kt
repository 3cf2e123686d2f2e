/*
 * Two-parameter counterpart of SuspendingUseCase. execute switches to the given dispatcher with
 * withContext and runs doExecute there. It does not implement SuspendUseCase, so it cannot be
 * passed where one is expected.
 */
package app.core2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * 2 - х параметровое suspend-расширение
 */
abstract class UseCaseTwoParams<in TParam1 : Any, in TParam2 : Any, out TResult : Any>(
    private val dispatcher: CoroutineDispatcher,
) {

    suspend fun execute(
        param1: TParam1,
        param2: TParam2
    ): TResult {
        return withContext(dispatcher) { doExecute(param1, param2) }
    }

    protected abstract suspend fun doExecute(
        param1: TParam1,
        param2: TParam2
    ): TResult

}
