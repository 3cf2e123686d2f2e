/*
 * Lists what the analytics component must supply: the application context, a MessageSink, a
 * ConfigListener, a ConfigRepository, dispatchers and scopes, and StoreContexts.
 */
package app.analytics.di

import android.content.Context
import app.concurrency.AppDispatchers
import app.concurrency.AppScopes
import app.core.ConfigListener
import app.core.ConfigRepository
import app.core.MessageSink
import store.StoreContexts

interface AnalyticsDependencies {
    val context: Context
    val analyticsConfig: MessageSink
    val analyticsReporter: ConfigListener
    val analyticsLogger: ConfigRepository
    val coroutineDispatchers: AppDispatchers
    /**
     * DefaultStoreContexts shows how this can be derived from coroutineScopes and
     * coroutineDispatchers.
     */
    val storeContexts: StoreContexts
    val coroutineScopes: AppScopes
}
