/*
 * Returns the drawable at index, or null when getDrawable throws.
 */
package app.support

import android.content.res.TypedArray
import android.graphics.drawable.Drawable

internal inline fun TypedArray.getDrawableOrNull(index: Int): Drawable? {
    return kotlin.runCatching { getDrawable(index) }
        .getOrNull()
}
