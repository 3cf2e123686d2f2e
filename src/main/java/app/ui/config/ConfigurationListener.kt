/*
 * Receives prepare, dismiss and Android Configuration change notifications as callbacks.
 */
package app.ui.config

import android.content.res.Configuration

interface ConfigurationListener {
    fun onPrepare()
    fun onDismiss()
    fun onConfigurationChanged(conf: Configuration)
}
