/*
 * Parcels a payment method made of auth methods, a type, a gateway, card networks and a gateway
 * merchant id. Each list is written as a count followed by one name per element, and enums travel
 * by name. Gateway and merchant id write themselves inline and are read back through their CREATOR
 * objects at the same position. The constructor is private, so outside the class an instance can
 * only come from CREATOR.
 */
package com.yandex.pay.inapps.base.api.token

import android.os.Parcel
import android.os.Parcelable
import cards.AuthMethod
import cards.CardNetwork
import java.util.ArrayList
import types.PaymentMethodType

public class PaymentMethod private constructor(
    private val authMethods: List<AuthMethod>,
    private val type: PaymentMethodType,
    private val gateway: Gateway,
    private val cardNetworks: List<CardNetwork>,
    private val merchantId: GatewayMerchantId
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) = out.run {
        // The count comes before the names so the reader knows how many strings to consume, and an
        // empty list writes just 0.
        writeInt(authMethods.size)
        authMethods.forEach {
            writeString(it.name)
        }

        writeString(type.name)

        gateway.writeToParcel(out, flags)

        writeInt(cardNetworks.size)
        cardNetworks.forEach {
            writeString(it.name)
        }

        merchantId.writeToParcel(out, flags)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<PaymentMethod> =
            object : Parcelable.Creator<PaymentMethod> {
                override fun createFromParcel(parcel: Parcel): PaymentMethod {
                    val authMethodsSize = parcel.readInt()
                    // The count serves as the initial capacity, and repeat(0) reads nothing. For
                    // example, a count of 2 followed by two names yields a list of two AuthMethod
                    // values.
                    val authMethods = ArrayList<AuthMethod>(authMethodsSize)
                    repeat(authMethodsSize) {
                        authMethods += AuthMethod.valueOf(parcel.readString()!!)
                    }

                    val type = PaymentMethodType.valueOf(parcel.readString()!!)

                    // Gateway is read between the type and the card-network count, matching the
                    // write order. Moving only one side would shift every later read.
                    val gateway = Gateway.CREATOR.createFromParcel(parcel)

                    val cardNetworksSize = parcel.readInt()
                    val cardNetworks = ArrayList<CardNetwork>(cardNetworksSize)
                    repeat(cardNetworksSize) {
                        cardNetworks += CardNetwork.valueOf(parcel.readString()!!)
                    }

                    val merchantId = GatewayMerchantId.CREATOR.createFromParcel(parcel)

                    return PaymentMethod(authMethods, type, gateway, cardNetworks, merchantId)
                }

                override fun newArray(size: Int): Array<PaymentMethod?> =
                    arrayOfNulls(size)
            }
    }
}
