/*
 * Builds a FlowUseCase whose upstream, made by createFlow, runs on the given dispatcher through
 * flowOn. The collector keeps its own context.
 */
package app.core2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * Обложка над [FlowUseCase] для выполнения в указанном [CoroutineDispatcher].
 */
abstract class DispatchedUseCase<in TParams, out TResult>(
    private val dispatcher: CoroutineDispatcher,
) : FlowUseCase<TParams, TResult> {

    override fun execute(params: TParams): Flow<TResult> {
        return createFlow(params).flowOn(dispatcher)
    }

    protected abstract fun createFlow(params: TParams): Flow<TResult>

}
