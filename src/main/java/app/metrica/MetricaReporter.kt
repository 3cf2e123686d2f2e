/*
 * Sends config and environment events to an AppMetrica reporter that is built and activated
 * lazily, so constructing this class does not touch AppMetrica. Environment changes become error
 * reports with the base parameters serialized as JSON, and config changes become named events.
 * Messages passed to accept are dropped.
 */
package app.metrica

import android.content.Context
import app.core.ConfigBase
import app.core.ConfigListener
import app.core.MessageSink
import app.format.format
import errors.PaymentErrorInfo
import app.support.isDebug
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.IReporter
import io.appmetrica.analytics.ReporterConfig
import org.json.JSONObject

class MetricaReporter(context: Context) : ConfigListener, MessageSink {

    /**
     * Runs once, on the first reporter() call, and later calls reuse the same IReporter; logs are
     * enabled only when isDebug() is true.
     */
    private val reporterLazy = lazy {
        val configBuilder = ReporterConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY")
        if (isDebug()) {
            configBuilder.withLogs()
        }
        val reporterConfig = configBuilder.build()

        val metricaKey = "YOUR_APPMETRICA_API_KEY"
        AppMetrica.activateReporter(context, reporterConfig)
        AppMetrica.getReporter(context, metricaKey)
    }

    private fun reporter(): IReporter = reporterLazy.value

    override fun accept(s: String?) {
        // Do nothing
    }

    override fun onEnvironmentChanged(error: PaymentErrorInfo, baseParams: Map<String, String>) {
        reporter().reportError(error.format(), JSONObject(baseParams).toString(), error.throwable)
    }

    override fun onConfigChanged(event: ConfigBase, baseParams: Map<String, String>) {
        val params = mutableMapOf<String, Any>()
        params.putAll(baseParams)
        // Event params are added after the base params, so on a duplicate key the event's value
        // wins.
        params.putAll(event.params)

        event.parent

        reporter().reportEvent(event.name, params)
    }
}
