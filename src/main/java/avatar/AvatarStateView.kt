/*
 * Holds what an avatar view shows: an optional drawable and user name, plus two flags.
 */
package avatar

import android.graphics.drawable.Drawable

data class AvatarStateView(
    val avatar: Drawable?,
    val userName: String?,
    val plusovikCircleEnabled: Boolean,
    val enabled: Boolean
) {
    companion object {
        /**
         * The empty state has no image or name and the circle off, but stays enabled.
         */
        fun createEmpty() = AvatarStateView(
            avatar = null,
            userName = null,
            plusovikCircleEnabled = false,
            enabled = true
        )
    }
}
