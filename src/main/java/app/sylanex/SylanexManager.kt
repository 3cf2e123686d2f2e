/*
 * Supplies per-merchant remote configuration from Varioqub. The init block sets up the library
 * once per instance, using an app id picked by build flags and the no-op adapter. fetchConfig runs
 * under a mutex. It returns a cached result, or else sets client features for the merchant,
 * fetches with up to three attempts, activates, and reads individual keys into a RemoteConfigData.
 * A failed fetch is not cached, so a later call tries again. Key readers catch exceptions and turn
 * missing or unparseable values into null.
 */
package app.sylanex

import android.content.Context
import amounts.toFinancialAmountOrNull
import app.remoteconfig.ConfigProvider
import app.support.Logger2
import app.support.isInternal
import app.support.isRelease
import com.yandex.varioqub.config.FetchError
import com.yandex.varioqub.config.OnFetchCompleteListener
import com.yandex.varioqub.config.Varioqub
import com.yandex.varioqub.config.VarioqubSettings
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import remoteconfig.BannerData
import remoteconfig.FeatureTogglesData
import remoteconfig.RemoteConfigData
import remoteconfig.RetriesData
import remoteconfig.WebViewPaymentData

internal class SylanexManager(private val context: Context) : ConfigProvider {

    /**
     * Serializes whole fetches, so the global client features set for one merchant cannot be
     * replaced by another call while its fetch runs.
     */
    private val mutex = Mutex()
    /**
     * Keyed by merchant ID, with no eviction, so a merchant's config is fetched once per instance
     * after its first success.
     */
    private val configCache = mutableMapOf<String, RemoteConfigData>()

    init {
        // The internal and release flags pick one of four ids; for example, an internal
        // non-release build uses the second.
        val sylanexAppId = if (isInternal()) {
            if (isRelease()) "appmetrica.YOUR_APP_ID_1" else "appmetrica.YOUR_APP_ID_2"
        } else {
            if (isRelease()) "appmetrica.YOUR_APP_ID_3" else "appmetrica.YOUR_APP_ID_4"
        }
        Varioqub.init(
            VarioqubSettings.Builder(sylanexAppId)
                .withThrottleInterval(1L)
                .build(),
            SylanexConfigAdapterStub(),
            context,
        )
    }

    override suspend fun fetchConfig(merchantId: String): RemoteConfigData? {
        return mutex.withLock {
            configCache.getOrPut(merchantId) {
                Logger2.log(
                    tag = "RemoteConfig",
                    message = "Download config for merchantID = $merchantId"
                )
                // Clears the features set for an earlier merchant, so only this merchant's values
                // are present for the fetch.
                clearClientFeatures()
                putClientFeatures(merchantId = merchantId)
                // On failure, the non-local return exits fetchConfig before getOrPut stores
                // anything. withLock still releases the mutex, so the next call for this merchant
                // starts a new fetch.
                syncConfig().let { success ->
                    if (success) {
                        // Activation comes after a successful fetch and before buildConfig, so the
                        // getters read the newly fetched values.
                        activateConfig()
                        buildConfig()
                    } else {
                        null
                    }
                } ?: return null
            }
        }
    }

    private fun putClientFeatures(merchantId: String) {
        Varioqub.putClientFeature("is_internal", isInternal().toString())
        Varioqub.putClientFeature("sdk_version", "1.2.0")
        Varioqub.putClientFeature("host_app_package", context.applicationContext.packageName)
        Varioqub.putClientFeature("merchant_id", merchantId)
    }

    private fun clearClientFeatures() {
        Varioqub.clearClientFeatures()
    }

    // Up to three fetch attempts; stops after the first successful one.
    private suspend fun syncConfig(): Boolean {
        // Attempts run back to back with no delay. Once one succeeds, the check skips the
        // remaining iterations, and false is returned only after all three fail.
        var success = false
        repeat(3) {
            if (!success) {
                // Suspends until FetchListener resumes with the result. If the caller is
                // cancelled, this throws instead of returning.
                success = suspendCancellableCoroutine { cont ->
                    Varioqub.fetchConfig(FetchListener(cont))
                }
            }
        }
        return success
    }

    /**
     * Maps the library's callbacks to a single resumption: an error gives false and success gives
     * true.
     */
    private class FetchListener(
        private val continuation: CancellableContinuation<Boolean>
    ) : OnFetchCompleteListener {

        override fun onError(message: String, error: FetchError) {
            Logger2.log(
                tag = "RemoteConfig",
                message = "Config fetching error ($error) with message: $message"
            )
            // Skips resuming a continuation that is already cancelled or resumed, so a late or
            // repeated callback does not resume it again.
            if (continuation.isActive) {
                continuation.resume(false)
            }
        }

        override fun onSuccess() {
            Logger2.log(tag = "RemoteConfig", message = "Config fetching success")
            if (continuation.isActive) {
                continuation.resume(true)
            }
        }
    }

    private fun activateConfig() {
        Varioqub.activateConfig()
    }

    /**
     * Each field is read separately, so a missing key leaves only that field null and does not
     * fail the whole config.
     */
    private fun buildConfig() = RemoteConfigData(
        webViewPaymentData = buildWebViewConfig(),
        featureTogglesData = buildFeatureConfig(),
        bannerData = buildBannerConfig(),
        retriesData = buildRetryPolicy()
    )

    private fun buildWebViewConfig() = WebViewPaymentData(
        forceWebViewPayment = Varioqub.getBooleanValue("force_webview_payment"),
        webViewUserAgent = Varioqub.getStringValue("webview_user_agent"),
        webViewClientID = Varioqub.getStringValue("webview_client_id"),
        webViewContractVersion = Varioqub.getStringValue("webview_contract_version")
    )

    /**
     * The retry count is read as a Long and narrowed to Int; a missing value stays null.
     */
    private fun buildRetryPolicy() = RetriesData(
        timeoutMs = Varioqub.getLongValue("retry_policy_timeout_ms"),
        retriesCount = Varioqub.getLongValue("retry_policy_max_retries")?.toInt()
    )

    private fun buildFeatureConfig() = FeatureTogglesData(
            isUserSbpTokensEnabled = Varioqub.getBooleanValue("user_bank_payment_tokens_enabled"),
            isTrialToggleFeatureEnabled = Varioqub.getBooleanValue("feature_trial_and_toggle"),
            isSplitDiscountEnabled = Varioqub.getBooleanValue("feature_user_discount_split"),
            isCashbackV2FeatureEnabled = Varioqub.getBooleanValue("feature_cashback_v2_enabled")
    )

    /**
     * Only bannerPlusPrice gets an extra conversion; the other string values are passed on as
     * read.
     */
    private fun buildBannerConfig() = BannerData(
        bannerTrialPeriod = Varioqub.getLongValue("banner_trial_period"),
        bannerPlusPrice = Varioqub.getStringValue("banner_plus_price")?.toFinancialAmountOrNull(),
        bannerBonusPoints = Varioqub.getLongValue("banner_bonus_points"),
        bannerWithoutCardCashback = Varioqub.getStringValue("banner_without_card_cashback"),
        bannerOtherCashback = Varioqub.getStringValue("banner_other_cashback"),
    )

    private fun Varioqub.getStringValue(key: String): String? {
        // runCatching turns any exception from getValue into null, the same result as a missing
        // key.
        return runCatching { getValue(key)?.value }.getOrNull()
    }

    private fun Varioqub.getBooleanValue(key: String): Boolean? {
        // toBooleanStrictOrNull accepts only exactly "true" or "false"; "True" or "1" gives null.
        return runCatching { getValue(key)?.value?.toBooleanStrictOrNull() }.getOrNull()
    }

    private fun Varioqub.getLongValue(key: String): Long? {
        // For example, "30000" becomes 30000, while "3.5" or "30s" becomes null.
        return runCatching { getValue(key)?.value?.toLongOrNull() }.getOrNull()
    }
}
