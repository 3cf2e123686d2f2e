/*
 * Lets callers reach and cancel the job that runs all bound middlewares.
 */
package app.middleware

import kotlinx.coroutines.Job

interface BindJobHolder {
    fun cancel()
    fun getJob(): Job
}
