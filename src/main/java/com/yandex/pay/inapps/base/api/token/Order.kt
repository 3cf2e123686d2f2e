/*
 * Carries an order's id, total amount, optional label and optional item list, parcelled in a fixed
 * sequence. That sequence is the id's string, the amount with its class name, the label, then a
 * presence flag and, if the flag is set, a count and each item. The creator reads the same
 * sequence, so reordering either side breaks the other.
 */
package com.yandex.pay.inapps.base.api.token

import android.os.Parcel
import android.os.Parcelable
import com.yandex.pay.inapps.base.api.OrderId
import com.yandex.pay.inapps.core.finances.FinancialAmount

/**
 * Information about order.
 *
 * @property id Id of the order. Mandatory.
 * @property amount Full order's amount. Mandatory.
 * @property label Label of the order.
 * @property items Information about order's items.
 */
public class Order internal constructor(
    public val id: OrderId,
    public val amount: FinancialAmount,
    public val label: String?,
    public val items: List<OrderItem>?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The id is written by its own method rather than by writeParcelable, so no class name
        // precedes it. The creator must therefore call OrderId's creator directly.
        id.writeToParcel(dest, flags)
        dest.writeParcelable(amount, flags)

        // writeString accepts null, so the label needs no flag of its own.
        dest.writeString(label)

        // Null and empty lists are kept apart: null writes just 0, while an empty list writes 1
        // and then a size of 0.
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items.size)
            items.forEach { it.writeToParcel(dest, flags) }
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<Order> = object : Parcelable.Creator<Order> {
            override fun createFromParcel(source: Parcel): Order {
                val id = OrderId.CREATOR.createFromParcel(source)
                val amount =
                    source.readParcelable<FinancialAmount>(Order::class.java.classLoader)!!
                val label = source.readString()
                val items: List<OrderItem>? = if (source.readInt() == 0) {
                    null
                } else {
                    // With a flag of 1 and a size of 3, the loop reads three items in a row. A
                    // flag of 0 skips reading the size entirely.
                    val size = source.readInt()
                    buildList {
                        repeat(size) {
                            add(OrderItem.CREATOR.createFromParcel(source))
                        }
                    }
                }
                return Order(id, amount, label, items)
            }

            override fun newArray(size: Int): Array<Order?> = arrayOfNulls(size)
        }
    }
}
