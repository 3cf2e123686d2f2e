/*
 * Optional string resource ids for the screen title and subtitle, plus an optional step number.
 */
package inapps.sollavia

import androidx.annotation.StringRes

data class Description(
    @get:StringRes val title: Int?,
    @get:StringRes val subTitle: Int?,
    val step: Int?,
)
