/*
 * Supplies the coroutine scope and dispatcher that stores run their work on.
 */
package store

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

interface StoreContexts {

    val scope: CoroutineScope

    val dispatcher: CoroutineDispatcher
}
