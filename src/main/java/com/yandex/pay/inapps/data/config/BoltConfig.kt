/*
 * Keeps merchant data and an environment as a config that can be passed through a Parcel.
 * writeToParcel writes the merchant data first and then the environment's enum name. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two must change
 * together.
 */
package com.yandex.pay.inapps.data.config

import android.os.Parcel
import android.os.Parcelable
import com.yandex.pay.inapps.base.api.MerchantData
import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import environment.Environment
import payment.AuthMethod
import payment.CardNetwork

internal data class BoltConfig(
    override val merchantData: MerchantData,
    override val environment: Environment,
): BaseConfig {

    private val items: List<AuthMethod> = emptyList()

    private val paymentMethods: List<CardNetwork> = emptyList()

    /**
     * Throws NullPointerException if either value read back is null, and valueOf throws
     * IllegalArgumentException when the name matches no Environment constant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(MerchantData::class.java.classLoader)!!,
        Environment.valueOf(parcel.readString()!!)
    )

    /**
     * Two configs are equal only when both merchantData and environment match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BoltConfig) return false

        if (merchantData != other.merchantData) return false
        if (environment != other.environment) return false

        return true
    }

    /**
     * Mixes the same two fields that equals compares, so equal configs always get the same hash.
     */
    override fun hashCode(): Int {
        var result = merchantData.hashCode()
        result = 31 * result + environment.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(merchantData, flags)
        parcel.writeString(environment.name)
    }

    companion object CREATOR : Parcelable.Creator<BoltConfig> {
        override fun createFromParcel(parcel: Parcel): BoltConfig {
            return BoltConfig(parcel)
        }

        override fun newArray(size: Int): Array<BoltConfig?> {
            return arrayOfNulls(size)
        }
    }
}
