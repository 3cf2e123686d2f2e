package userdetails

import android.graphics.drawable.Drawable

/**
 * The user's avatar, loaded from its address.
 */
data class AvatarResult(
    val drawable: Drawable,
)
