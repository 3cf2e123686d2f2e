// Stand-in for the remote config SDK's analytics adapter (com.yandex.varioqub.analyticadapter),
// which no registry serves. The project implements it.
package com.yandex.varioqub.analyticadapter

import com.yandex.varioqub.analyticadapter.data.ConfigData

interface VarioqubConfigAdapter {

    val adapterName: String

    fun requestDeviceId(callback: AdapterIdentifiersCallback)

    fun requestUserId(callback: AdapterIdentifiersCallback)

    fun reportConfigChanged(configData: ConfigData)

    fun setExperiments(experiments: String)

    fun setTriggeredTestIds(triggeredTestIds: Set<Long>)
}
