/*
 * Carries a cart's total, currency and lines across a Parcel. writeToParcel writes the total, the
 * currency enum name, a line count and then each line, and CartArgsCreator reads them back in that
 * exact order. Each line goes through writeParcelable, which records its class so the reader can
 * rebuild the right CartItem subclass.
 */
package com.yandex.pay.inapps.base.presentation.features.cart.api.models

import android.os.Parcel
import android.os.Parcelable

import com.yandex.pay.inapps.core.finances.FinancialAmount

import currency.CurrencyCode

data class CartArgs(
    val totalAmount: FinancialAmount,
    val currencyCode: CurrencyCode,
    val items: List<CartItem>,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(totalAmount, flags)
        out.writeString(currencyCode.name)
        // The count tells the creator how many lines follow, so an empty cart writes 0 and reads
        // back an empty list.
        out.writeInt(items.size)
        for (item in items) {
            out.writeParcelable(item, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartArgs> = CartArgsCreator()
    }

    class CartArgsCreator : Parcelable.Creator<CartArgs> {
        override fun createFromParcel(source: Parcel): CartArgs {
            val totalAmount = source.readParcelable<FinancialAmount>(CartArgs::class.java.classLoader)!!
            val currencyName = source.readString()!!
            val currencyCode = CurrencyCode.valueOf(currencyName)
            val size = source.readInt()
            val items = ArrayList<CartItem?>(size)
            for (index in 0 until size) {
                items.add(source.readParcelable(CartArgs::class.java.classLoader))
            }
            @Suppress("UNCHECKED_CAST")
            return CartArgs(
                totalAmount = totalAmount,
                currencyCode = currencyCode,
                items = items as List<CartItem>
            )
        }

        override fun newArray(size: Int): Array<CartArgs?> {
            return arrayOfNulls(size)
        }
    }
}
