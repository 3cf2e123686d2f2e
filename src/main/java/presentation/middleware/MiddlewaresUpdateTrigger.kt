/*
 * Fans one update call out to each middleware in the injected set; with an empty set it does
 * nothing.
 */
package presentation.middleware

import app.middleware.ReloadableMiddleware

/**
 * Asks the reloadable middlewares to load their data again, as when the payment starts over.
 */
class MiddlewaresUpdateTrigger(private val middlewares: Set<ReloadableMiddleware<*>>) {

    fun update() {
        middlewares.forEach { it.triggerUpdate() }
    }
}
