// Stand-in for the remote config SDK (com.yandex.varioqub.config), which no registry serves. There
// is no config server: a fetch succeeds at once with an empty set of remote values, so after
// activation getValue finds nothing and every flag keeps the default that its caller codes.
package com.yandex.varioqub.config

import android.content.Context
import com.yandex.varioqub.analyticadapter.VarioqubConfigAdapter

object Varioqub {

    private val clientFeatures = mutableMapOf<String, String>()
    private var fetchedValues: Map<String, String>? = null
    private var activeValues: Map<String, String> = emptyMap()

    @JvmStatic
    fun init(settings: VarioqubSettings, adapter: VarioqubConfigAdapter, context: Context) {
        // Nothing to connect to: the settings and the adapter are not used.
    }

    @JvmStatic
    fun clearClientFeatures() {
        clientFeatures.clear()
    }

    @JvmStatic
    fun putClientFeature(key: String, value: String) {
        // Stored features are never read here; Varioqub sends client features with its config
        // fetch.
        clientFeatures[key] = value
    }

    @JvmStatic
    fun fetchConfig(listener: OnFetchCompleteListener) {
        fetchedValues = emptyMap()
        listener.onSuccess()
    }

    @JvmStatic
    fun activateConfig() {
        fetchedValues?.let { activeValues = it }
    }

    @JvmStatic
    fun getValue(key: String): ConfigValue? = activeValues[key]?.let(::ConfigValue)
}
