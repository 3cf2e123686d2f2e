/*
 * Lazily builds one process-wide AnalyticsComponent and hands it out as AnalyticsDependencies. The
 * first call's context and environment decide the component; later calls return the cached
 * instance and ignore their arguments.
 */
package app.analytics.di

import android.content.Context
import app.core.Environment

object AnalyticsComponentHolder {
    /**
     * Volatile so the unlocked first read in getComponent sees a fully published component.
     */
    @Volatile
    private var cachedComponent: AnalyticsComponent? = null

    /**
     * Passes the application context rather than the caller's, so an Activity context is never
     * held by the cached component.
     */
    private fun createComponent(context: Context, environment: Environment) =
        ComponentFactory.newFactory().create(
            context.applicationContext,
            environment,
        )

    // Double-checked locking so the component is created only once.
    private fun getComponent(context: Context, envManager: Environment): AnalyticsComponent {
        return cachedComponent ?: synchronized(this) {
            cachedComponent ?: createComponent(context, envManager).also {
                cachedComponent = it
            }
        }
    }

    fun getAnalyticsComponent(
        context: Context,
        analyticsEnvironment: Environment,
    ): AnalyticsDependencies {
        return getComponent(context, analyticsEnvironment)
    }
}
