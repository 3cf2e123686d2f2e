/*
 * Names the three coroutine dispatchers the app runs work on.
 */
package app.concurrency

import kotlinx.coroutines.CoroutineDispatcher

interface AppDispatchers {
    val mainImmediate: CoroutineDispatcher
    val default: CoroutineDispatcher
    val io: CoroutineDispatcher
}
