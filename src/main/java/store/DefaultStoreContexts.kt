/*
 * Gives every store the app-wide scope and the default dispatcher, both read once when this object
 * is constructed.
 */
package store

import app.concurrency.AppDispatchers
import app.concurrency.AppScopes
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class DefaultStoreContexts(
    coroutineScopes: AppScopes,
    coroutineDispatchers: AppDispatchers,
) : StoreContexts {
    override val scope: CoroutineScope = coroutineScopes.appScope
    override val dispatcher: CoroutineDispatcher = coroutineDispatchers.default
}
