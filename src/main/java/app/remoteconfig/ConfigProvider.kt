/*
 * Fetches remote config data for a merchant; RemoteConfigImpl treats a null result as a failed
 * fetch.
 */
package app.remoteconfig

import remoteconfig.RemoteConfigData

internal interface ConfigProvider {
    suspend fun fetchConfig(
        merchantId: String,
    ): RemoteConfigData?
}
