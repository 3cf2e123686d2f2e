/*
 * Reports analytics and error events, attaching merchant, app, session and form parameters to
 * each. sendEvent hands its map to metricaReporter.onConfigChanged. Trackable events also go
 * through sendRumEvent, which builds a separate map for rumReporter.fetchResult. sendErrorEvent
 * builds the sendEvent map without "time" and passes it to onEnvironmentChanged.
 */
package app.metrica2

import android.content.Context
import app.core.ConfigBase
import app.core.ConfigListener
import app.core.ConfigRepository
import app.core.Trackable
import app.form.CachedFormId
import app.concurrency.AppScopes
import params.PayRequestParams
import errors.PaymentErrorInfo
import app.support.isInternal
import com.yandex.pay.inapps.base.api.MerchantData
import kotlinx.coroutines.launch
import metrics.ErrorReporter
import session.SessionId
import util.Clock

internal class MetricaReporter(
    merchantData: MerchantData,
    private val context: Context,
    private val metricaReporter: ConfigListener,
    private val sessionId: SessionId,
    private val formIdHolder: CachedFormId,
    private val rumReporter: ConfigRepository,
    private val scopes: AppScopes,
) : ErrorReporter() {

    /**
     * Computed once from the host package name at construction and reused by every sendEvent and
     * sendErrorEvent call.
     */
    private val appParams: Map<String, String> = PayRequestParams.buildHeaders(context.applicationInfo.packageName)
    private val merchantParams: Map<String, String> = PayRequestParams.buildMerchantParams(merchantData)

    private fun sendRumEvent(event: ConfigBase) {
        val customParams = mutableMapOf<String, String>().apply {
            putAll(merchantParams)
            put("is_internal", isInternal().toString())
            put("session_id", sessionId.value)
            put("host_app", context.applicationInfo.packageName)
        }.toMap()

        // Launched on appScope, so sendEvent returns without waiting for the RUM call to finish.
        scopes.appScope.launch { rumReporter.fetchResult(event, customParams) }
    }

    override fun sendEvent(event: ConfigBase) {
        val customParams = mutableMapOf<String, String>().apply {
            putAll(merchantParams)
            // Later puts overwrite earlier keys, so app params win over merchant params, and
            // session_id wins over both.
            putAll(appParams)
            put("session_id", sessionId.value)
            put("time", Clock.now().millis().toString())
            putIfNotNull("bolt_type", "payment")
            putIfNotNull("form_id", formIdHolder.cachedFormId)
        }.toMap()

        metricaReporter.onConfigChanged(event, customParams)
        if (event is Trackable) {
            sendRumEvent(event)
        }
    }

    override fun sendErrorEvent(rtmError: PaymentErrorInfo) {
        val customParams = mutableMapOf<String, String>().apply {
            putAll(merchantParams)
            putAll(appParams)
            put("session_id", sessionId.value)
            putIfNotNull("bolt_type", "payment")
            putIfNotNull("form_id", formIdHolder.cachedFormId)
        }.toMap()

        metricaReporter.onEnvironmentChanged(rtmError, customParams)
    }

    companion object
}
