package app.navigation5

import com.yandex.pay.inapps.core.navigation.bottomsheet.BottomSheetResult

/**
 * Implementers expose one result of a specific BottomSheetResult subtype, or null when they
 * have none to send.
 */
interface BottomSheetResultProvider<T : BottomSheetResult> {
    val result: T?
}
