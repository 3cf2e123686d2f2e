/*
 * Specializes BackendUseCase for calls with no parameters. toRequest only runs the overridable
 * checkParams hook and yields Unit. performRequest ignores that request and returns fetchData's
 * result.
 */
package app.core2

import app.concurrency.AppDispatchers

abstract class UnitUseCase<TResponse : Any, TResult : Any>(
    dispatchers: AppDispatchers,
) : BackendUseCase<Unit, Unit, TResponse, TResult>(dispatchers) {

    override fun toRequest(params: Unit) {
        checkParams(params)
    }

    protected open fun checkParams(params: Unit) = Unit

    protected abstract suspend fun fetchData(): Result<TResponse>

    override suspend fun performRequest(request: Unit): Result<TResponse> {
        return fetchData()
    }

}
