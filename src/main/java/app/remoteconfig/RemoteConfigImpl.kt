/*
 * Starts one fetch of remote config for the merchant when constructed, then serves web-view
 * payment and retry settings from the last successful result. The fetch runs in the app scope, so
 * the getters can be read before it finishes. Until then, and for any field missing from the data,
 * they return the fallback constants.
 */
package app.remoteconfig

import app.concurrency.AppScopes
import app.config2.RetryPolicyConfig
import app.config2.WebViewPaymentConfig
import app.support.Logger2
import events.EventListener
import flags.ConfigSource
import flags.EmptyState
import flags.PaymentFlags
import flags.ReadyState
import flags.RetryFlags
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfigData

internal class RemoteConfigImpl(
    remoteConfigDependencies: RemoteConfigDependencies,
    private val coroutineScopes: AppScopes,
    private val configProvider: ConfigProvider,
    private val metricaReporter: EventListener,
) : ConfigSource {

    private val configFlow: MutableStateFlow<Any> =
        MutableStateFlow(ReadyState)

    /**
     * Written by the fetch coroutine and read by the getters on other threads; Volatile makes the
     * new value visible to them. A failed fetch leaves it null.
     */
    @Volatile
    private var cachedConfig: RemoteConfigData? = null

    init {
        sync(merchantId = remoteConfigDependencies.merchantId)
    }

    /**
     * Built again on every read. With no cached data it yields forceWebViewPayment false and the
     * fallback client id, user agent and contract version.
     */
    override val config: WebViewPaymentConfig
        get() {
            val webViewPaymentData = cachedConfig?.webViewPaymentData
            return WebViewPaymentConfig(
                forceWebViewPayment = webViewPaymentData?.forceWebViewPayment ?: false,
                webViewClientID = webViewPaymentData?.webViewClientID
                    ?: FALLBACK_WEBVIEW_CLIENT_ID,
                webViewUserAgent = webViewPaymentData?.webViewUserAgent
                    ?: FALLBACK_WEB_VIEW_USER_AGENT,
                webViewContractVersion = webViewPaymentData?.webViewContractVersion
                    ?: FALLBACK_WEB_VIEW_CONTRACT_VERSION,
            )
        }

    /**
     * Example: if retriesData has retriesCount 5 but no timeoutMs, the result is 5 retries with a
     * 500 ms timeout.
     */
    override val retryPolicyConfig: RetryPolicyConfig
        get() {
            val retriesData = cachedConfig?.retriesData
            return RetryPolicyConfig(
                maxRetriesCount = retriesData?.retriesCount
                    ?: FALLBACK_RETRY_ATTEMPTS_COUNT,
                retriesTimeoutMs = retriesData?.timeoutMs ?: FALLBACK_RETRY_DELAY_MS,
            )
        }

    private fun sync(merchantId: String) {
        val scope = coroutineScopes.appScope
        scope.launch {
            // Moves the flow from its initial ReadyState to EmptyState while the fetch runs, then
            // to PaymentFlags on success or RetryFlags on a null result.
            configFlow.value = EmptyState

            val timeStart = System.currentTimeMillis()

            val config = configProvider.fetchConfig(merchantId = merchantId)

            val timeEnd = System.currentTimeMillis()

            val executionTime = timeEnd - timeStart

            // Passes the elapsed fetch time in milliseconds and whether a non-null config came
            // back.
            metricaReporter.onEvent(
                timestampMs = executionTime,
                success = config != null,
            )

            if (config != null) {
                // The cache is set before the flow changes, so an observer reacting to
                // PaymentFlags sees the getters already using the new data.
                cachedConfig = config
                configFlow.value = PaymentFlags
                logConfig(config)
            } else {
                configFlow.value = RetryFlags
            }
        }
    }

    private fun logConfig(config: RemoteConfigData) {
        Logger2.log(
            message = "Current config (fetched): $config",
            tag = TAG,
        )
    }

    private companion object {

        // Used while no remote config has been fetched or a value is missing.
        const val FALLBACK_RETRY_ATTEMPTS_COUNT = 3
        const val FALLBACK_RETRY_DELAY_MS = 500L

        const val FALLBACK_WEB_VIEW_USER_AGENT = "PaySDK"
        const val FALLBACK_WEBVIEW_CLIENT_ID = "com.example.paysdk.redirect.client.id"
        const val FALLBACK_WEB_VIEW_CONTRACT_VERSION = "1.0.0"

        const val TAG = "RemoteConfig"
    }
}
