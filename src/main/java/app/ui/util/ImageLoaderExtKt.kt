package app.ui.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.client.ClientProvider
import h.u_2
import jj.a2_2
import p.h_2
import p.p_2

suspend fun loadImage(context: Context, url: String): Bitmap? {
	// Получаем ImageLoader и формируем запрос
	val imageLoader: f.d_2 = f.e.a(context)
	val request: h_2 = h_2.a_2(context)
		.c(url)
		.d(u_2.b_2())
		.a(false)
		.b()

	// Выполняем запрос (suspend-вызов)
	val result = imageLoader.b(request)

	// Any other result type, or a drawable that is not a BitmapDrawable, gives null.
	@Suppress("USELESS_CAST")
	val drawable = (result as? p_2)?.a()
	val bitmapDrawable = drawable as? BitmapDrawable
	return bitmapDrawable?.bitmap
}

fun ImageView.enqueueImage(o: Any?): a2_2 {
	val context = context
	val client = ClientProvider.getClient(context)
	val builderLoad = h_2.a_2(context)
		.c(o)
		.m(this)
		.b()
	return client.a(builderLoad).a()
}

fun ImageView.loadImageWithPlaceholder(o: Any?, @DrawableRes placeholder: Int, onError: (() -> Unit)? = null) =
	loadImageWith(o) {
		// onError is called through ImageRequestListener.b.
		it.g(ImageRequestListener(onError))
		it.f(placeholder)
	}

/**
 * The builder runs before b(), so its settings apply to the request.
 */
fun ImageView.loadImageWith(o: Any?, builder: (h_2.a_2) -> Unit): a2_2 {
	val context = context
	val client = ClientProvider.getClient(context)
	val builderLoad = h_2.a_2(context)
		.c(o)
		.m(this)
	builder(builderLoad)
	return client.a(builderLoad.b()).a()
}
