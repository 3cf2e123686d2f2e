package main

import com.yandex.pay.inapps.PaymentData
import com.yandex.pay.inapps.PaymentSessionKey
import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import featureflag.FeatureFlag

/**
 * The launch extras of the payment activity, each one present and read.
 */
data class ValidatedPaymentArgs(
    val sessionKey: PaymentSessionKey,
    val baseConfig: BaseConfig,
    val paymentData: PaymentData,
    val featureFlags: Set<FeatureFlag>,
)
