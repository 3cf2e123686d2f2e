/*
 * Exposes a BackendUseCase as a plain SuspendUseCase. execute goes through the overridable
 * executeBackend, which by default calls the wrapped use case's execute.
 */
package app.core2

abstract class BackendUseCaseAdapter<TParams : Any, TResult : Any>(
    private val backendUseCase: BackendUseCase<TParams, *, *, TResult>,
) : SuspendUseCase<TParams, Result<TResult>> {

    override suspend fun execute(params: TParams): Result<TResult> = executeBackend(params)

    open suspend fun executeBackend(params: TParams): Result<TResult> = backendUseCase.execute(params)
}
