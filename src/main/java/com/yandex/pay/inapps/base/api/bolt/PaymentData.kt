/*
 * Defines a sealed payment-input type whose URL-flow variant carries a required URL and optional
 * metadata. It is parcelled as the URL string, then a 0/1 presence flag, then the metadata's own
 * fields when present.
 */
package com.yandex.pay.inapps.base.api.bolt

import android.os.Parcel
import android.os.Parcelable
import com.yandex.pay.inapps.base.api.Metadata

public sealed interface PaymentData: Parcelable {
    /**
     * @property paymentUrl :Url to payment bolt. Required.
     * @property metadata Optional metadata.
     */
    public data class PaymentUrlFlowData(
        public val paymentUrl: String,
        public val metadata: Metadata?
    ) : PaymentData {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(paymentUrl)
            // The flag lets the reader tell an absent value from a present one: 0 means null and
            // nothing follows, while 1 means the metadata's data follows.
            if (metadata == null) out.writeInt(0)
            else {
                out.writeInt(1)
                metadata.writeToParcel(out, flags)
            }
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<PaymentUrlFlowData> =
                object : Parcelable.Creator<PaymentUrlFlowData> {
                    override fun createFromParcel(parcel: Parcel): PaymentUrlFlowData =
                        PaymentUrlFlowData(
                            paymentUrl = parcel.readString()!!,
                            metadata =
                            if (parcel.readInt() == 0) null
                            else Metadata(parcel.readString()!!)
                        )

                    override fun newArray(size: Int): Array<PaymentUrlFlowData?> =
                        arrayOfNulls(size)
                }
        }
    }
}
