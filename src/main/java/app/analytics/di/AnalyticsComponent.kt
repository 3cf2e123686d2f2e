/*
 * Declares the analytics component, which satisfies AnalyticsDependencies and is built by a
 * factory from a Context and Environment.
 */
package app.analytics.di

import android.content.Context
import app.core.Environment

interface AnalyticsComponent : AnalyticsDependencies {
    interface Factory {
        fun create(context: Context, environment: Environment): AnalyticsComponent
    }
}
