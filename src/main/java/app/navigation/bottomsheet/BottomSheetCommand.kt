/*
 * Commands a bottom-sheet navigator carries out: going back, closing the sheet, popping to a deep
 * link, four ways of opening a ScreenRoute, and handing out a BottomSheetResult.
 */
package app.navigation.bottomsheet

import app.navigation.ScreenRoute
import com.yandex.pay.inapps.core.navigation.bottomsheet.BottomSheetResult

sealed interface BottomSheetCommand {
    object GoBack : BottomSheetCommand

    object CloseSheet : BottomSheetCommand

    /**
     * rootLink is parsed as a URI and matched against destination deep links to choose the entry
     * to pop to.
     */
    data class BackToScreen(
        val rootLink: String,
    ) : BottomSheetCommand

    data class NavToGlobalScreen(
        val screenRoute: ScreenRoute,
    ) : BottomSheetCommand

    data class NavLocalScreen(
        val screenRoute: ScreenRoute,
    ) : BottomSheetCommand

    data class NewRootChain(
        val screenRoute: ScreenRoute,
    ) : BottomSheetCommand

    data class RestartFlow(
        val screenRoute: ScreenRoute,
    ) : BottomSheetCommand

    data class DispatchResult(
        val bottomSheetResult: BottomSheetResult,
    ) : BottomSheetCommand
}
