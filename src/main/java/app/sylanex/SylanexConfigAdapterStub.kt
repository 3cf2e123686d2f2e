/*
 * Implements VarioqubConfigAdapter with no behavior. The adapter name is empty, both identifier
 * requests succeed at once with an empty value, and config, experiment and test-id reports are
 * ignored.
 */
package app.sylanex

import com.yandex.varioqub.analyticadapter.AdapterIdentifiersCallback
import com.yandex.varioqub.analyticadapter.VarioqubConfigAdapter
import com.yandex.varioqub.analyticadapter.data.ConfigData

class SylanexConfigAdapterStub : VarioqubConfigAdapter {

    override val adapterName: String
        get() = ""

    override fun requestDeviceId(callback: AdapterIdentifiersCallback) {
        // The callback runs before this method returns, so the caller gets its identifier
        // synchronously.
        callback.onSuccess("")
    }

    override fun requestUserId(callback: AdapterIdentifiersCallback) {
        callback.onSuccess("")
    }

    /**
     * Config changes reported here are discarded.
     */
    override fun reportConfigChanged(configData: ConfigData) {}

    override fun setExperiments(experiments: String) {}

    override fun setTriggeredTestIds(triggeredTestIds: Set<Long>) {}

}
