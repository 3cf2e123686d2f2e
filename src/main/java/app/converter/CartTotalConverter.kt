/*
 * Reduces an API cart total to the FinancialAmount held in its amount field.
 */
package app.converter

import com.yandex.pay.inapps.core.finances.FinancialAmount
import models2.ApiCartTotal

public class CartTotalConverter {
    public fun convert(from: ApiCartTotal): FinancialAmount = from.amount
}
