// Stand-in for the remote config SDK's settings (com.yandex.varioqub.config), which no registry
// serves.
package com.yandex.varioqub.config

class VarioqubSettings private constructor(val clientId: String, val throttleIntervalMs: Long) {

    class Builder(private val clientId: String) {

        private var throttleIntervalMs = 0L

        /**
         * Stored only; Varioqub throttles its fetches by it.
         */
        fun withThrottleInterval(intervalMs: Long): Builder = apply { throttleIntervalMs = intervalMs }

        fun build(): VarioqubSettings = VarioqubSettings(clientId, throttleIntervalMs)
    }
}
