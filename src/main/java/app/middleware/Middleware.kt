/*
 * Starts a component's work in a given scope and returns its job.
 */
package app.middleware

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

interface Middleware {
    fun bindOnScope(scope: CoroutineScope): Job
}
