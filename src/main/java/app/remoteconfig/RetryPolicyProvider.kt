/*
 * Supplies the current retry policy: the max retry count and the timeout.
 */
package app.remoteconfig

import app.config2.RetryPolicyConfig

internal interface RetryPolicyProvider {

    val retryPolicyConfig: RetryPolicyConfig
}
