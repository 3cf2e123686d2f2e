package com.yandex.pay.inapps.base.core.models.config

import android.os.Parcelable
import com.yandex.pay.inapps.base.api.MerchantData
import environment.Environment

/**
 * Implemented by data.config.BoltConfig; Parcelable, so a config can be written into a Bundle.
 */
interface BaseConfig : Parcelable {
    val environment: Environment
    val merchantData: MerchantData
}
