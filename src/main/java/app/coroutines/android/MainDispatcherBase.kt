/*
 * Declares a sealed base for main-thread dispatchers that also implement Delay; invokeOnTimeout
 * just calls Delay's default implementation, so subclasses only need to supply dispatching.
 */
package app.coroutines.android

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
sealed class MainDispatcherBase : MainCoroutineDispatcher(), Delay {
    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle =
        super.invokeOnTimeout(timeMillis, block, context)
}
