/*
 * Turns a parameterless FlowUseCase into a Flow by passing Unit as the params.
 */
package app.core2

import kotlinx.coroutines.flow.Flow

fun <T> FlowUseCase<Unit, T>.toFlow(): Flow<T> {
    return execute( /* params = */ Unit)
}
