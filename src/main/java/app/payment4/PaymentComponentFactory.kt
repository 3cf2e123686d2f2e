/*
 * The factory lambda creates a new PaymentFeatureImpl on each call from the analytics dependencies
 * and the web-view auth source. Each feature builds its SessionManager eagerly and its
 * remote-config client lazily.
 */
package app.payment4

import app.analytics.di.AnalyticsDependencies
import app.config.EnvironmentConverter
import app.config.YPayConfigConverter
import app.sylanex.SylanexManager
import app.webview.WebViewAuthSource
import di3.SessionComponentFactory
import session2.SessionManager

/**
 * Builds the payment feature: the session storage with the factory of session components.
 */
internal object PaymentComponentFactory {

    fun factory(): PaymentFeature.PaymentFeatureFactory =
        PaymentFeature.PaymentFeatureFactory { analyticsDependencies, webViewAuthSource ->
            PaymentFeatureImpl(analyticsDependencies, webViewAuthSource)
        }

    private class PaymentFeatureImpl(
        analyticsDependencies: AnalyticsDependencies,
        webViewAuthSource: WebViewAuthSource,
    ) : PaymentFeature {

        /**
         * One remote-config client for the feature: it sets up the remote-config SDK and caches the
         * config per merchant for every session.
         */
        private val remoteConfigClient by lazy { SylanexManager(analyticsDependencies.context) }

        /**
         * The client is handed over as a lambda, so SylanexManager is created only when a session
         * component first reads it, and is then shared by all sessions. Kotlin's default lazy is
         * synchronized, so concurrent first reads still get one instance.
         */
        override val dependencies: SessionManager = SessionManager(
            SessionComponentFactory(analyticsDependencies, webViewAuthSource) { remoteConfigClient },
            YPayConfigConverter(EnvironmentConverter()),
        )
    }
}
