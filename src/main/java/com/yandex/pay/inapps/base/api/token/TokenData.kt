/*
 * Parcels the data for a token request: an order, a list of payment methods, optional required
 * fields, and currency and country codes. Each nested object writes inline and is read back by
 * calling its CREATOR at the same position, so writeToParcel and createFromParcel share one fixed
 * layout. Adding a field means changing both methods at the same point in the sequence.
 */
package com.yandex.pay.inapps.base.api.token

import android.os.Parcel
import android.os.Parcelable
import codes.CountryCode
import codes.CurrencyCode
import java.util.ArrayList

public class TokenData(
    private val order: Order,
    private val paymentMethods: List<PaymentMethod>,
    private val requiredFields: RequiredFields?,
    private val currencyCode: CurrencyCode,
    private val countryCode: CountryCode
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) = out.run {
        // Inside run, this and out are the same Parcel, so all writes below go to one stream.
        order.writeToParcel(this, flags)

        // Each PaymentMethod follows the count with its own inline layout, and with no methods
        // only the 0 is written.
        writeInt(paymentMethods.size)
        paymentMethods.forEach {
            it.writeToParcel(out, flags)
        }

        requiredFields.also {
            if (it == null) {
                writeInt(0)
            } else {
                // The reader treats only 0 as absent, so this 1 makes it read the RequiredFields
                // that follow.
                writeInt(1)
                it.writeToParcel(out, flags)
            }
        }

        writeString(currencyCode.name)

        writeString(countryCode.name)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<TokenData> =
            object : Parcelable.Creator<TokenData> {
                override fun createFromParcel(parcel: Parcel): TokenData {
                    val order = Order.CREATOR.createFromParcel(parcel)

                    val paymentMethodsSize = parcel.readInt()
                    val paymentMethods = ArrayList<PaymentMethod>(paymentMethodsSize)
                    repeat(paymentMethodsSize) {
                        paymentMethods += PaymentMethod.CREATOR.createFromParcel(parcel)
                    }

                    val requiredFields = if (parcel.readInt() == 0) {
                        null
                    } else {
                        RequiredFields.CREATOR.createFromParcel(parcel)
                    }

                    // Both codes travel as enum names, so an unknown name throws from valueOf and
                    // a null string throws through !!.
                    val currencyCode = CurrencyCode.valueOf(parcel.readString()!!)

                    val countryCode = CountryCode.valueOf(parcel.readString()!!)

                    return TokenData(
                        order = order,
                        paymentMethods = paymentMethods,
                        requiredFields = requiredFields,
                        currencyCode = currencyCode,
                        countryCode = countryCode
                    )
                }

                override fun newArray(size: Int): Array<TokenData?> =
                    arrayOfNulls(size)
            }
    }
}
