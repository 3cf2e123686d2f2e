/*
 * Flattens a list of products into a Parcel as a count followed by each product's own fields. It
 * rebuilds the list by reading that count and calling the product creator that many times.
 */
package com.yandex.pay.inapps.base.api.bolt

import android.os.Parcel
import android.os.Parcelable

/**
 * Cart is small representation of product list and individual prices for bolt
 * @param items Product items
 */
public class PaymentCart(
    public val items: List<Product>
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size prefix is the only record of where the list ends, because products are written
        // back to back with no separators. An empty cart writes just 0.
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, flags) }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<PaymentCart> = object : Parcelable.Creator<PaymentCart> {
            override fun createFromParcel(parcel: Parcel): PaymentCart {
                // A length of 2, for example, makes the loop below read two products in a row. Any
                // mismatch with what the writer produced shifts every later read.
                val length = parcel.readInt()
                val items = buildList {
                    repeat(length) {
                        add(Product.CREATOR.createFromParcel(parcel))
                    }
                }
                return PaymentCart(items)
            }

            override fun newArray(size: Int): Array<PaymentCart?> = arrayOfNulls(size)
        }
    }
}
