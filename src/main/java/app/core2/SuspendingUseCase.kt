/*
 * Runs doExecute inside withContext on the constructor's dispatcher. Subclasses implement only
 * doExecute, and the caller resumes in its own context afterwards.
 */
package app.core2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class SuspendingUseCase<in TParams, out TResult>(
    private val dispatcher: CoroutineDispatcher,
) : SuspendUseCase<TParams, TResult> {

    override suspend fun execute(params: TParams): TResult {
        return withContext(dispatcher) { doExecute(params) }
    }

    protected abstract suspend fun doExecute(params: TParams): TResult

}
