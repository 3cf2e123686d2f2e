/*
 * Turns a public YPayConfig into the internal BoltConfig. Merchant data passes through the
 * toMerchantData mapping, and the environment goes through the injected EnvironmentConverter.
 */
package app.config

import app.inapps.mapping.toMerchantData
import com.yandex.pay.inapps.YPayConfig
import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import com.yandex.pay.inapps.data.config.BoltConfig

internal class YPayConfigConverter(private val environmentConverter: EnvironmentConverter) {
    fun convert(from: YPayConfig): BaseConfig = BoltConfig(
        merchantData = from.merchantData.toMerchantData(),
        environment = environmentConverter.convert(from.environment)
    )
}
