/*
 * Wraps the payment system's merchant identifier in an inline value class whose constructor is
 * module-internal but still usable from public inline functions. It serializes through
 * kotlinx.serialization and parcels as one string, in the same way as the gateway identifier.
 */
package com.yandex.pay.inapps.base.api.token

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Payment system's merchant identifier
 */
@JvmInline
@Serializable
public value class GatewayMerchantId @PublishedApi internal constructor(public val value: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    @Suppress("MemberNameEqualsClassName")
    public companion object Companion{
        @JvmField
        public val CREATOR: Parcelable.Creator<GatewayMerchantId> =
            object : Parcelable.Creator<GatewayMerchantId> {

                // Because the value is parcelled as only its string, the reader needs no type
                // marker and rebuilds the wrapper directly. A null string throws here.
                override fun createFromParcel(parcel: Parcel): GatewayMerchantId =
                    GatewayMerchantId(parcel.readString()!!)

                override fun newArray(size: Int): Array<GatewayMerchantId?> = arrayOfNulls(size)
            }
    }
}
