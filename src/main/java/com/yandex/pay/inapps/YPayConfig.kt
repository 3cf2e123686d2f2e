package com.yandex.pay.inapps

/**
 * Base configuration for the YandexPay Payment Session.
 * Pass it to [YPay.getYandexPaymentSession].
 *
 * @property merchantData contains information about the merchant and the payment.
 * @property environment [YPayApiEnvironment] identifies the environment where the YandexPay session will be created.
 */
public data class YPayConfig(
    val merchantData: MerchantData,
    val environment: YPayApiEnvironment = YPayApiEnvironment.PROD
)
