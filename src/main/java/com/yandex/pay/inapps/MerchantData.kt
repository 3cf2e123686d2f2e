package com.yandex.pay.inapps

/**
 * Merchant data.
 *
 * @property id Merchant identifier.
 * @property name Name of the merchant.
 * @property url Optional merchant URL.
 */
public data class MerchantData(
    val id: MerchantId,
    val name: MerchantName,
    val url: MerchantUrl?,
)
