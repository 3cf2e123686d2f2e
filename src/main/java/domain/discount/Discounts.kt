/*
 * Holds an order's discount data: a maximum rate and the discount methods. Only a split discount
 * is modeled, and it is null when absent. Rates stay unparsed strings.
 */
package domain.discount

import com.yandex.pay.inapps.core.finances.FinancialAmount
import order.url.DiscountSlug

public data class Discounts(
  public val maxDiscountRate: MaxDiscountRate,
  public val discountMethods: DiscountMethods,
) {

  public data class MaxDiscountRate(
    public val value: String,
  )

  public data class DiscountMethods(
    public val splitDiscount: DiscountMethod? = null,
  )

  public data class DiscountMethod(
    public val slug: DiscountSlug,
    public val rate: String,
    public val cartItem: DiscountCartItem,
  ) {

    /**
     * Reads through both wrapper levels, cartItem.amount.raw, on each access.
     */
    public val amount: FinancialAmount
      get() = cartItem.amount.raw
  }

  public data class DiscountCartItem(
    public val amount: DiscountAmount,
    public val description: String,
  )

  public data class DiscountAmount(
    public val raw: FinancialAmount,
  )
}
