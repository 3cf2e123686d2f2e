/*
 * Downloads and decodes an image from a URL into a Drawable built with the context's resources,
 * and yields null instead of throwing.
 */
package network.tools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.concurrency.AppDispatchers
import java.net.URL
import kotlinx.coroutines.withContext

internal class NetworkDrawableLoader(
    private val context: Context,
    private val dispatchers: AppDispatchers,
) {

    /**
     * Runs on the IO dispatcher so the blocking download stays off the caller's thread.
     */
    suspend fun loadImage(url: String): Drawable? = withContext(dispatchers.io) {
        downloadDrawable(url = url)
    }

    // Any failure, including an undecodable image, yields null
    private fun downloadDrawable(url: String): Drawable? {
        return try {
            // A null from decodeStream fails the non-null Bitmap type check and is caught below.
            val bitmap: Bitmap = URL(url).openConnection().getInputStream().use(BitmapFactory::decodeStream)
            BitmapDrawable(context.resources, bitmap)
        } catch (e: Exception) {
            null
        }
    }
}
