/*
 * Single log entry point: each message goes to Log.d under the caller's tag inside runDebug.
 */
package app.support

import android.util.Log

/**
 * Debug log of the SDK's own components; debug builds only.
 */
internal object Logger2 {
    fun log(message: String, tag: String) {
        runDebug { Log.d(tag, message) }
    }
}
