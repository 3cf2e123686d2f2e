/*
 * Image loading helpers over Coil. loadImage suspends until one request finishes and yields a
 * Bitmap or null; the ImageView helpers enqueue requests that draw straight into the view through
 * the client from ClientProvider. They return the request's Job for cancelling, and
 * loadImageWithPlaceholder layers a placeholder and an error callback over loadImageWith.
 */
package app.ui.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.client.ClientProvider
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import coil.request.SuccessResult
import kotlinx.coroutines.Job

suspend fun loadImage(context: Context, url: String): Bitmap? {
	// Получаем ImageLoader и формируем запрос
	val imageLoader: coil.ImageLoader = coil.Coil.imageLoader(context)
	// Hardware bitmaps are disabled so the returned bitmap's pixels can be read, for example by
	// getPixels.
	val request: ImageRequest = ImageRequest.Builder(context)
		.data(url)
		.decoderFactory(SvgDecoder.Factory())
		.allowHardware(false)
		.build()

	// Выполняем запрос (suspend-вызов)
	val result = imageLoader.execute(request)

	@Suppress("USELESS_CAST")
	val drawable = (result as? SuccessResult)?.drawable
	// Failures and drawables that are not BitmapDrawable both end as null.
	val bitmapDrawable = drawable as? BitmapDrawable
	return bitmapDrawable?.bitmap
}

fun ImageView.enqueueImage(o: Any?): Job {
	val context = context
	val client = ClientProvider.getClient(context)
	val builderLoad = ImageRequest.Builder(context)
		.data(o)
		.target(this)
		.build()
	return client.enqueue(builderLoad).job
}

fun ImageView.loadImageWithPlaceholder(o: Any?, @DrawableRes placeholder: Int, onError: (() -> Unit)? = null) =
	loadImageWith(o) {
		// onError is called through ImageRequestListener.onError.
		it.listener(ImageRequestListener(onError))
		it.placeholder(placeholder)
	}

/**
 * The builder runs before build(), so its settings apply to the request.
 */
fun ImageView.loadImageWith(o: Any?, builder: (ImageRequest.Builder) -> Unit): Job {
	val context = context
	val client = ClientProvider.getClient(context)
	val builderLoad = ImageRequest.Builder(context)
		.data(o)
		.target(this)
	// Since data and target are set first, the builder can also override them.
	builder(builderLoad)
	return client.enqueue(builderLoad.build()).job
}
