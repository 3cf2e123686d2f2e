/*
 * Gives access to a bottom sheet's view, its container view and Resources.
 */
package app.navigation.bottomsheet

import android.content.res.Resources
import android.view.View

interface BottomSheetHost {
    val sheetView: View
    val containerView: View
    val resources2: Resources
}
