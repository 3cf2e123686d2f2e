/*
 * Flattens an order line, made of a label, an amount, an optional type and an optional quantity,
 * into a Parcel and rebuilds it through CREATOR. A Parcel carries no field names, so
 * createFromParcel must read the values in exactly the order writeToParcel writes them.
 */
package com.yandex.pay.inapps.base.api.token

import android.os.Parcel
import android.os.Parcelable
import com.yandex.pay.inapps.core.finances.FinancialAmount
import types.OrderItemType

public class OrderItem(
    private val label: String,
    private val amount: FinancialAmount,
    private val type: OrderItemType?,
    private val quantity: OrderItemQuantity?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ): Unit = out.run {
        writeString(label)
        // The amount goes in as a nested Parcelable. Reading it back needs a class loader that can
        // resolve its class, and the reader passes the class loader of OrderItem.
        writeParcelable(amount, flags)
        // Optional values are preceded by 0 (absent) or 1 (present)
        type.also {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(it.name)
            }
        }
        quantity.also {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The quantity writes its fields inline with no class header, so the reader calls
                // OrderItemQuantity.CREATOR directly right after the flag.
                it.writeToParcel(out, flags)
            }
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<OrderItem> =
            object : Parcelable.Creator<OrderItem> {
                override fun createFromParcel(parcel: Parcel): OrderItem {
                    return OrderItem(
                        label = parcel.readString()!!,
                        amount = parcel.readParcelable<FinancialAmount>(
                            OrderItem::class.java.classLoader
                        )!!,
                        type = if (parcel.readInt() == 0) {
                            null
                        } else {
                            // The type travels by its constant name, so a name that OrderItemType
                            // lacks makes valueOf throw.
                            OrderItemType.valueOf(parcel.readString()!!)
                        },
                        quantity = if (parcel.readInt() == 0) {
                            null
                        } else {
                            OrderItemQuantity.CREATOR.createFromParcel(parcel)
                        }
                    )
                }

                override fun newArray(size: Int): Array<OrderItem?> =
                    arrayOfNulls(size)
            }
    }
}
