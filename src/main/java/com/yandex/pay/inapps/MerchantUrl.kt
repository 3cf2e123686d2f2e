package com.yandex.pay.inapps

/**
 * Merchant URL.
 *
 * @property value String value of merchant URL.
 */
public data class MerchantUrl(
    public val value: String,
)
