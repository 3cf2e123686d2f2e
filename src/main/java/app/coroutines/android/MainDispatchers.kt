/*
 * Builds the process-wide main dispatcher from a main-looper Handler created in asynchronous mode.
 * createHandler picks its creation route by API level: on API 28 and up it calls
 * Handler.createAsync through reflection, and below that it calls a three-argument constructor
 * through reflection with async set to true.
 */
package app.coroutines.android

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting

object MainDispatchers {
    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Any exception during construction leaves mainDispatcher null instead of failing object
     * initialization.
     */
    val mainDispatcher: MainDispatcherBase? = runCatching {
        HandlerContext(createHandler(Looper.getMainLooper(), true))
    }.getOrNull()

    @VisibleForTesting
    fun createHandler(looper: Looper, async: Boolean): Handler =
        when {
            !async -> Handler(looper)
            // If reflection fails here, the exception propagates, and for the main dispatcher
            // runCatching turns it into null.
            Build.VERSION.SDK_INT >= 28 -> Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
            else -> {
                try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    ).newInstance(looper, null, true)
                } catch (ignored: NoSuchMethodException) {
                    // Fall back to a plain handler when the async constructor is unavailable
                    Handler(looper)
                }
            }
        }
}
