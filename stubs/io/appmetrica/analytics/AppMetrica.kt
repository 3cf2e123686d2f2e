// Stand-in for the analytics SDK's entry point (io.appmetrica.analytics), which no registry serves.
// Nothing is sent anywhere: each reported event and error is written to android.util.Log, tagged
// with the reporter's key.
package io.appmetrica.analytics

import android.content.Context
import android.util.Log

object AppMetrica {

    @JvmStatic
    fun activateReporter(context: Context, config: ReporterConfig) {
        Log.i(config.apiKey, "Reporter activated")
    }

    @JvmStatic
    fun getReporter(context: Context, apiKey: String): IReporter = LogReporter(apiKey)

    private class LogReporter(private val apiKey: String) : IReporter {

        override fun reportEvent(eventName: String, attributes: Map<String, Any>?) {
            Log.i(apiKey, "Event $eventName $attributes")
        }

        override fun reportError(identifier: String, message: String?, error: Throwable?) {
            Log.e(apiKey, "Error $identifier: $message", error)
        }
    }
}
