/*
 * Awaits a Deferred Result and unwraps it by mapping a failure through a callback, to null, or by
 * rethrowing the stored exception.
 */
package app.support

import kotlinx.coroutines.Deferred

internal suspend fun <T> Deferred<out Result<T>>.awaitOrElse(onFailure: (Throwable) -> T) =
    await().fold(onSuccess = { it }, onFailure = onFailure)

internal suspend fun <T> Deferred<out Result<T>>.awaitOrNull() =
    await().getOrNull()

internal suspend fun <T> Deferred<out Result<T>>.awaitOrThrow() = await().getOrThrow()
