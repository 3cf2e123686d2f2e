/*
 * Provides a coroutine exception handler that, only on API 26 and 27, forwards a coroutine's
 * exception to the platform's uncaught-exception pre-handler, which it finds by reflection on
 * Thread. The reflective lookup runs once, and its result is cached in a volatile field, including
 * a failed lookup.
 */
package app.coroutines.android

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Для поддержки доставки исключения в [Thread.getUncaughtExceptionPreHandler]
 * во время обработки в [CoroutineExceptionHandler].
 */
class AndroidExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * Starts as this, meaning "not looked up yet"; after the first lookup it holds the found
     * Method or null, so a failed lookup is never repeated.
     */
    @Volatile
    private var _preHandler: Any? = this

    private fun findPreHandler(): Method? {
        _preHandler.let { if (it !== this) return it as Method? }

        return try {
            Thread::class.java
                .getDeclaredMethod("getUncaughtExceptionPreHandler")
                .takeIf { Modifier.isPublic(it.modifiers) && Modifier.isStatic(it.modifiers) }
        } catch (e: Throwable) {
            null
        }.also {
            _preHandler = it
        }
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // On other API levels the exception is ignored here, and the lookup never runs.
        if (Build.VERSION.SDK_INT in 26..27) {
            findPreHandler()?.invoke(null)?.let { handler ->
                (handler as? Thread.UncaughtExceptionHandler)?.uncaughtException(Thread.currentThread(), exception)
            }
        }
    }
}
