/*
 * Wraps a token string that can travel in a Parcel or through kotlinx.serialization. Two tokens
 * are equal exactly when their strings are equal, and the hash follows the same string.
 */
package com.yandex.pay.inapps.base.api.token

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
public class PaymentToken(private val value: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean =
        other is PaymentToken && value == other.value

    override fun hashCode(): Int = value.hashCode()

    /**
     * toString yields the bare token string with no class name around it.
     */
    override fun toString(): String = value

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) = out.run {
        writeString(value)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<PaymentToken> =
            object : Parcelable.Creator<PaymentToken> {
                override fun createFromParcel(parcel: Parcel): PaymentToken {
                    // A null string in the parcel throws here through !!.
                    return PaymentToken(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<PaymentToken?> =
                    arrayOfNulls(size)
            }
    }
}
