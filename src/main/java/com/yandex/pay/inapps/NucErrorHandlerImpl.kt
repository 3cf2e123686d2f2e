/*
 * An SSL error delegate whose handler passes each error straight to the callback's decide()
 * without inspecting it.
 */
package com.yandex.pay.inapps

import android.content.Context
import android.net.http.SslError
import webview.SslErrorDelegate

class NucErrorHandlerImpl(
    context: Context
) : SslErrorDelegate(context) {
    override fun handleSslError(error: SslError, callback: SslErrorDelegate.SslErrorCallback) {
        callback.decide()
    }
}
