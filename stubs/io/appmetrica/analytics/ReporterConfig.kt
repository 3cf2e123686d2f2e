// Stand-in for the analytics SDK's reporter config (io.appmetrica.analytics), which no registry
// serves.
package io.appmetrica.analytics

class ReporterConfig private constructor(val apiKey: String) {

    class Builder internal constructor(private val apiKey: String) {

        /** The stand-in always logs, so this changes nothing. */
        fun withLogs(): Builder = this

        fun build(): ReporterConfig = ReporterConfig(apiKey)
    }

    companion object {
        @JvmStatic
        fun newConfigBuilder(apiKey: String): Builder = Builder(apiKey)
    }
}
