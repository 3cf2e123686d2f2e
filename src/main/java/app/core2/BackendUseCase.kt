/*
 * Runs a backend call as a three-step pipeline on dispatchers.io. The inherited execute switches
 * to that dispatcher and calls doExecute, which hands off to run. run builds a request from the
 * params, performs it, and maps a successful response to the result.
 */
package app.core2

import app.concurrency.AppDispatchers

abstract class BackendUseCase<TParams : Any, TRequest : Any, TResponse : Any, TResult : Any>(
    dispatchers: AppDispatchers,
) : SuspendingUseCase<TParams, Result<TResult>>(dispatchers.io) {

    public override suspend fun doExecute(params: TParams): Result<TResult> {
        return run(params)
    }

    open suspend fun run(params: TParams): Result<TResult> {
        // Exceptions from toRequest, performRequest or toResult all become Result.failure; a failed
        // fetch never reaches toResult.
        return try {
            performRequest(
                request = toRequest(params)
            ).map {
                toResult(it)
            }
        } catch (ex: Exception) {
            Result.failure(ex)
        }
    }

    protected abstract suspend fun performRequest(request: TRequest): Result<TResponse>

    protected abstract fun toRequest(params: TParams): TRequest

    protected abstract fun toResult(response: TResponse): TResult

}
