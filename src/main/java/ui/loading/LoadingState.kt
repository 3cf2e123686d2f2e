/*
 * Loading-screen state: optional title and subtitle string resources, an avatar and back-button
 * visibility.
 */
package ui.loading

import android.graphics.drawable.Drawable
import androidx.annotation.StringRes

internal data class LoadingState(
    @StringRes val titleId: Int? = null,
    @StringRes val subTitleId: Int? = null,
    val avatarDrawable: Drawable? = null,
    val isBackButtonEnabled: Boolean = false,
)
