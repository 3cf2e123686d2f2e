/*
 * Exposes a main-thread scope and an app-wide background scope.
 */
package app.concurrency

import kotlinx.coroutines.CoroutineScope

interface AppScopes {
    val mainScope: CoroutineScope
    val appScope: CoroutineScope
}
