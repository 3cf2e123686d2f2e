/*
 * Abstract hook for SSL errors: an implementation receives the error and a callback whose decide
 * method is annotated to run on the main thread.
 */
package webview

import android.content.Context
import android.net.http.SslError
import androidx.annotation.MainThread

abstract class SslErrorDelegate(
    @Suppress("UNUSED_PARAMETER") context: Context,
) {

    abstract fun handleSslError(error: SslError, callback: SslErrorCallback)

    @MainThread
    interface SslErrorCallback {
        fun decide()
    }
}
