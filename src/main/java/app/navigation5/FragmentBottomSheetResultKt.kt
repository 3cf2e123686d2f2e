/*
 * Registers a fragment result listener under a fixed request key and hands the parcelable result
 * to the callback; a missing or null result skips the callback.
 */
package app.navigation5

import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import com.yandex.pay.inapps.core.navigation.bottomsheet.BottomSheetResult

fun Fragment.setBottomSheetResultListener(processResult: (BottomSheetResult) -> Unit) {
    setFragmentResultListener("REQUEST_KEY") { _, bundle ->
        bundle.getParcelable<BottomSheetResult>("BUNDLE_RESULT_KEY")
            ?.let(processResult)
    }
}
