/*
 * Returns retry settings by reading them from the config source on each access, so a later fetch
 * shows up without caching here.
 */
package app.remoteconfig

import app.config2.RetryPolicyConfig
import flags.ConfigSource

internal class RemoteRetryPolicyProvider(
    private val remoteConfig: ConfigSource,
) : RetryPolicyProvider {

    override val retryPolicyConfig: RetryPolicyConfig
        get() = remoteConfig.retryPolicyConfig
}
