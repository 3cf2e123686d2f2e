/*
 * Keeps one lazily created PaymentFeature for the process and builds it on first request from the
 * analytics component and a ControllerFactory for the current build variant. Uses double-checked
 * locking, so the lock is only taken until the feature exists.
 */
package app.payment4

import android.content.Context
import app.analytics.di.AnalyticsComponentHolder
import app.build.BuildVariant
import app.config.EnvironmentProvider
import webview.ControllerFactory

internal object PaymentFeatureHolder {

    @Volatile
    private var feature: PaymentFeature? = null

    fun getFeature(
        context: Context
    ): PaymentFeature {
        // Fast path: once the feature is set, it is returned without locking.
        val dependencies = feature
        if (dependencies != null) {
            return dependencies
        }
        return synchronized(this) {
            // The check is repeated under the lock so that two threads that both saw null build
            // only one feature.
            val currentFeature = feature
            if (currentFeature != null) {
                currentFeature
            } else {
                val newFeature = createFeature(
                    context = context
                )
                feature = newFeature
                newFeature
            }
        }
    }

    private fun createFeature(
        context: Context
    ): PaymentFeature {
        return PaymentComponentFactory.factory().create(
            AnalyticsComponentHolder.getAnalyticsComponent(
                context = context,
                analyticsEnvironment = EnvironmentProvider.getEnvironment()
            ),
            ControllerFactory(BuildVariant.isStage),
        )
    }
}
