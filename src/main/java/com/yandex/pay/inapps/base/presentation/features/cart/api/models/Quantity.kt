/*
 * Holds a quantity as text without parsing it to a number, and moves it through a Parcel as a
 * single string. CartItem.Item writes it inline with writeToParcel and reads it back by calling
 * CREATOR directly.
 */
package com.yandex.pay.inapps.base.presentation.features.cart.api.models

import android.os.Parcel
import android.os.Parcelable

data class Quantity(val value: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Quantity> = QuantityCreator()
    }

    class QuantityCreator : Parcelable.Creator<Quantity> {
        override fun createFromParcel(source: Parcel): Quantity {
            return Quantity(value = source.readString()!!)
        }

        override fun newArray(size: Int): Array<Quantity?> {
            return arrayOfNulls(size)
        }
    }
}
