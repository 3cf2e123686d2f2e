package split

import com.yandex.pay.inapps.core.finances.FinancialAmount
import app.splitview.ListItemState

/**
 * Two plans with the same constructorId share an id, even when their payments or amounts differ.
 */
data class BririRex(
    val constructorId: ConstructorId,
    val fee: FinancialAmount,
    val loan: FinancialAmount,
    val payments: List<SplitPayment>,
    val isFirstPayRequired: Boolean,
    val paletteOverlay: StatusCounts?,
    val termInMonths: Int,
    val promoId: String?
) : ListItemState {
    // Declared outside the constructor so it takes no part in equals, hashCode and toString
    override val id: String = constructorId.value
}
