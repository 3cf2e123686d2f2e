package com.yandex.pay.inapps

/**
 * Merchant identifier.
 *
 * @property value String value of merchant identifier.
 */
public data class MerchantId(
    public val value: String,
)
