/*
 * Binds every middleware inside one app-scope job that callers can cancel.
 */
package app.middleware

import app.concurrency.AppScopes
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MiddlewareBinderImpl(
    private val coroutineScopes: AppScopes,
    private val middlewares: Set<Middleware>
) : BindJobHolder {

    /**
     * Lazy, so the first getJob or cancel call launches the binding; the middleware flows are its
     * children, so cancelling it stops them all.
     */
    private val bindJob: Job by lazy {
        coroutineScopes.appScope.launch {
            middlewares.forEach { it.bindOnScope(this) }
        }
    }

    override fun cancel() {
        bindJob.cancel()
    }

    override fun getJob(): Job {
        return bindJob
    }
}
