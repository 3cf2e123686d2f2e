package app.payment4

import app.analytics.di.AnalyticsDependencies
import app.webview.WebViewAuthSource
import session2.SessionManager

/**
 * Интерфейс feature-оболочки для фичи [payment].
 *
 * Разрешён доступ только к [dependencies] — к публичной зависимости фичи.
 */
internal interface PaymentFeature {

    /**
     * Factory for the feature. PaymentFeatureHolder passes a ControllerFactory as the
     * WebViewAuthSource.
     */
    fun interface PaymentFeatureFactory {
        fun create(
            analyticsDependencies: AnalyticsDependencies,
            webViewAuthSource: WebViewAuthSource,
        ): PaymentFeature
    }

    val dependencies: SessionManager
}
