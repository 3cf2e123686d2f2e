package snackbar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import app.res.DrawableRes2
import com.google.android.material.snackbar.BaseTransientBottomBar.Duration
import com.google.android.material.snackbar.Snackbar
import language.CoreStrings

/**
 * UI-level events that describe transient snackbar interactions.
 */
sealed interface SnackbarEvent {
    /**
     * Requests that a snackbar be displayed with the provided content.
     */
    data class Show(
        @param:StringRes val titleRes: Int,
        val titleArgs: List<Any> = emptyList(),
        @param:Duration val duration: Int = Snackbar.LENGTH_SHORT,
        @param:StringRes val subtitleRes: Int? = null,
        @param:DrawableRes val iconRes: Int? = null,
    ) : SnackbarEvent

    /**
     * Requests that the currently visible snackbar be dismissed by message title.
     */
    data class Discard(
        @param:StringRes val titleRes: Int,
    ) : SnackbarEvent

    /**
     * Discard names a message by titleRes only, so a Show with the same titleRes but different
     * arguments matches it.
     */
    companion object {
        /**
         * Returns the default [Show] payload used when callers do not specify explicit content.
         */
        fun defaultShow(): Show {
            // titleArgs stays empty and subtitleRes null. Because Show is a data class, two
            // default payloads compare equal.
            return Show(
                titleRes = CoreStrings.defaultTitle,
                duration = Snackbar.LENGTH_SHORT,
                iconRes = DrawableRes2.defaultIcon,
            )
        }
    }
}
