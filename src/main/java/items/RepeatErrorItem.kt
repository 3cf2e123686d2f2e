package items

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The failure sheet's row for a decline the user may retry: the reason's title, subtitle and
 * image, each null when the reason gives none.
 */
internal data class RepeatErrorItem(
    @StringRes val title: Int?,
    @StringRes val subtitle: Int?,
    @DrawableRes val imageRes: Int?,
)
