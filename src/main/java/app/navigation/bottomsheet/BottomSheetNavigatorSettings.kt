/*
 * Inputs for BottomSheetCommandExecutor: the sheet container's view id, the NavController, a
 * function returning the dialog fragment on each call, and the result handler.
 */
package app.navigation.bottomsheet

import androidx.navigation.NavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.yandex.pay.inapps.core.navigation.bottomsheet.BottomSheetResult

data class BottomSheetNavigatorSettings(
    val bottomSheetContainerId: Int,
    val navController: NavController,
    val navFragmentResolver: () -> BottomSheetDialogFragment,
    val resultDispatcher: (BottomSheetResult) -> Unit,
)
