// Stand-in for the remote config SDK's id callback (com.yandex.varioqub.analyticadapter), which no
// registry serves.
package com.yandex.varioqub.analyticadapter

interface AdapterIdentifiersCallback {

    fun onSuccess(id: String)
}
