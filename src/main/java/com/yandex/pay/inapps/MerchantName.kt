package com.yandex.pay.inapps

/**
 * Name of the merchant.
 *
 * @property value String value of merchant name.
 */
public data class MerchantName(
    public val value: String,
)
