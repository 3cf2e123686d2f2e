package com.yandex.pay.inapps.base.core.models.config

import android.os.Parcelable
import com.yandex.pay.inapps.base.api.MerchantData
import environment.Environment

/**
 * Sealed, so every implementation sits in this module and package; Parcelable, so a config can be
 * written into a Bundle.
 */
sealed interface BaseConfig : Parcelable {
    val settings: Environment
    val merchantData: MerchantData
}
