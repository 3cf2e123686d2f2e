package items

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The failure screen's row for a final decline: the reason's title, subtitle and image, each
 * null when the reason gives none.
 */
internal data class ErrorItem(
    @StringRes val title: Int?,
    @StringRes val subtitle: Int?,
    @DrawableRes val imageRes: Int?,
)
