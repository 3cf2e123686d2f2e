/*
 * Maps the app's dispatcher names onto the standard kotlinx Dispatchers.
 */
package app.concurrency

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DefaultAppDispatchers : AppDispatchers {
    private val main: CoroutineDispatcher = Dispatchers.Main
    /**
     * Immediate main dispatch runs right away when already on the main thread instead of posting.
     */
    override val mainImmediate: CoroutineDispatcher = Dispatchers.Main.immediate
    override val default: CoroutineDispatcher = Dispatchers.Default
    override val io: CoroutineDispatcher = Dispatchers.IO
}
