package app.core2

import kotlinx.coroutines.flow.Flow

/**
 * Сценарий, выполняемый через [Flow].
 */
interface FlowUseCase<in TParams, out TResult> {
    /**
     * Params are only consumed and results only produced, hence in and out.
     */
    fun execute(params: TParams): Flow<TResult>
}
