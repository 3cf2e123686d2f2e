/*
 * Describes one product line as an id, an optional price and a quantity, parcelled in that fixed
 * order. The creator reads them back in the same order and hands the quantity to its own creator.
 */
package com.yandex.pay.inapps.base.api.bolt

import android.os.Parcel
import android.os.Parcelable
import com.yandex.pay.inapps.core.finances.FinancialAmount

/**
 * Product information
 * @param id: Product ID
 * @param amount: Product price
 * @param quantity: Count of products by current amount
 */
public class Product(
    public val id: String,
    public val amount: FinancialAmount?,
    public val quantity: Quantity
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // writeParcelable records the amount together with its class name, so a null price is
        // stored and later read back as null without a separate flag.
        out.writeParcelable(amount, flags)
        quantity.writeToParcel(out, flags)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<Product> = object : Parcelable.Creator<Product> {
            override fun createFromParcel(parcel: Parcel): Product =
                Product(
                    parcel.readString()!!,
                    parcel.readParcelable(Product::class.java.classLoader),
                    Quantity.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
        }
    }
}
