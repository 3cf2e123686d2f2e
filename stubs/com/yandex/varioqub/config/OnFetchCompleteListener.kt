// Stand-in for the remote config SDK's fetch listener (com.yandex.varioqub.config), which no
// registry serves.
package com.yandex.varioqub.config

interface OnFetchCompleteListener {

    fun onSuccess()

    fun onError(message: String, error: FetchError)
}
