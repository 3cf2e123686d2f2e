/*
 * Extends ScreenRouter with handing out a sheet result and dismissing the sheet, both callable
 * from any thread.
 */
package app.navigation.bottomsheet

import androidx.annotation.AnyThread
import app.navigation.ScreenRouter
import com.yandex.pay.inapps.core.navigation.bottomsheet.BottomSheetResult

interface BottomSheetRouter : ScreenRouter {
    @AnyThread
    fun dispatchResult(result: BottomSheetResult)

    @AnyThread
    fun dismiss()
}
