package com.yandex.pay.inapps

/**
 * Session configuration
 *
 * @property sessionId Application's internal identifier for this session.
 * @property merchantId Identifier of the merchant.
 * @property environment API environments
 */
public data class SessionConfig(
    public val sessionId: String,
    public val merchantId: MerchantId,
    public val environment: YPayApiEnvironment,
)
