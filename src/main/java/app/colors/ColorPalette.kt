/*
 * Holds two fixed lists of ARGB color ints, parsed once from six-digit hex strings with full
 * alpha.
 */
package app.colors

import android.graphics.Color

@Suppress("MagicNumber")
object ColorPalette {

    val primaryColors = intArrayOf(
        Color.parseColor("#F2991D"),
        Color.parseColor("#F06151"),
        Color.parseColor("#BE40C0"),
        Color.parseColor("#505ADD"),
        Color.parseColor("#397DDB"),
        Color.parseColor("#30ABD1")
    )

    /**
     * Its four entries are the same values as the last four of primaryColors.
     */
    private val secondaryColors = intArrayOf(
        Color.parseColor("#BE40C0"),
        Color.parseColor("#505ADD"),
        Color.parseColor("#397DDB"),
        Color.parseColor("#30ABD1")
    )
}
