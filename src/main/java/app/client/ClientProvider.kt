/*
 * Lazily builds one shared image loader with SVG decoding and returns that same instance to all
 * later callers.
 */
package app.client

import android.content.Context
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.SvgDecoder

internal object ClientProvider {
    @Volatile
    private var client: ImageLoader? = null

    fun getClient(context: Context): ImageLoader {
        // The volatile read skips the lock once the loader exists; the second check inside the
        // lock stops two racing threads from both building one.
        return client ?: synchronized(this) {
            client ?: buildClient(context).also { client = it }
        }
    }

    private fun buildClient(context: Context): ImageLoader {
        return ImageLoader
            .Builder(context)
            .components(
                ComponentRegistry.Builder().apply {
                    add(
                        SvgDecoder.Factory(),
                    )
                }.build(),
            )
            .build()
    }
}
