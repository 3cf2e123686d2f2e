/*
 * Builds coroutine scopes from the injected dispatchers: a main scope and a default-dispatcher app
 * scope whose exception handler logs uncaught failures rather than passing them to the thread's
 * default handler.
 */
package app.concurrency

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class DefaultAppScopes(
    private val dispatchers: AppDispatchers
) : AppScopes {
    /**
     * A getter, so each read builds a new scope with its own SupervisorJob; cancelling one such
     * scope leaves the others running.
     */
    override val mainScope: CoroutineScope
        get() = CoroutineScope(dispatchers.mainImmediate + SupervisorJob())

    override val appScope: CoroutineScope
        get() = CoroutineScope(dispatchers.default + SupervisorJob() + AppExceptionHandler())

    private class AppExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e("appScope", "exception: $exception")
        }
    }
}
