/*
 * Holds the merchant id that RemoteConfigImpl fetches config for when it is built.
 */
package app.remoteconfig

internal data class RemoteConfigDependencies(
    val merchantId: String,
)
