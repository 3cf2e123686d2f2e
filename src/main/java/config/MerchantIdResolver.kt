/*
 * Pairs a merchant-id lookup use case with the base configuration, and declares no methods of its
 * own.
 */
package config

import app.network.usecases.GetMerchantIdByUrlUseCase
import com.yandex.pay.inapps.base.core.models.config.BaseConfig

internal class MerchantIdResolver(
    private val getMerchantIdByUrlUseCase: GetMerchantIdByUrlUseCase,
    private val baseConfig: BaseConfig,
)
