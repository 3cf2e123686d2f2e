/*
 * Finds an image's dominant hue: optionally downscales it, counts saturated, bright pixels into
 * equal hue buckets, and returns a fully saturated color for the fullest bucket. Returns null when
 * no pixel qualifies or an exception is thrown.
 */
package app.ui.util

import android.graphics.Bitmap
import android.graphics.Color

fun Bitmap.findDominantColor(hueBuckets: Int, downScaleTo: Int? = 100): Int? {
	val scaledBitmap =
		if (downScaleTo != null)
			Bitmap.createScaledBitmap(this, downScaleTo, downScaleTo, false)
		else this

	val colorTable = IntArray(hueBuckets)
	// Integer division: 12 buckets give step 30, so hue 75 falls in bucket 2.
	val step = 360 / hueBuckets

	val size: Int = scaledBitmap.width * scaledBitmap.height

	val pixels = IntArray(size)
	scaledBitmap.getPixels(pixels, 0, scaledBitmap.width, 0, 0, scaledBitmap.width, scaledBitmap.height)

	return try {
		var dominantColorIdx: Int? = null

		for (i in pixels.indices) {
			val color = pixels[i]
			val red = Color.red(color)
			val green = Color.green(color)
			val blue = Color.blue(color)
			val hsv = FloatArray(3)
			Color.RGBToHSV(red, green, blue, hsv)

			val hue = hsv[0]
			val saturation = hsv[1]
			val value = hsv[2]
			// Rounding step down can push high hues past the end: 7 buckets give step 51, hue 359
			// gives 7, capped to 6.
			val hueBucket = (hue / step).toInt().coerceAtMost(hueBuckets - 1)

			// Greyish and dark pixels are not counted
			if (saturation <= 0.3f || value <= 0.3f) {
				continue
			}
			colorTable[hueBucket]++
			val count = colorTable[hueBucket]

			// Strict > keeps the bucket that reached the top count first when another only ties
			// it.
			if (dominantColorIdx == null || count > colorTable[dominantColorIdx]) {
				dominantColorIdx = hueBucket
			}
		}

		// Fully saturated color at the middle of the dominant hue bucket
		dominantColorIdx?.let { idx ->
			Color.HSVToColor(floatArrayOf(360f / hueBuckets * idx + (step / 2), 1f, 1f))
		}
	} catch (e: Exception) {
		null
	}
}
