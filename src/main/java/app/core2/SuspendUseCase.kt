/*
 * Contract for a use case that returns its result from a suspending call.
 */
package app.core2

interface SuspendUseCase<in TParams, out TResult> {
    suspend fun execute(params: TParams): TResult
}
