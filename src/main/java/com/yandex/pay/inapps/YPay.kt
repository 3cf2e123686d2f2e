package com.yandex.pay.inapps

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.ChecksSdkIntAtLeast
import app.payment4.PaymentFeatureHolder

/**
 * YandexPay
 */
public object YPay {

    /**
     * Version of YandexPay library.
     */
    public const val libraryVersion: String = "1.2.0"

    /**
     * Default session id key
     */
    private val DEFAULT_PAYMENT_SESSION_KEY = PaymentSessionKey("YandexPaySessionKey")

    /**
     * Whether YandexPay is supported on this device.
     */
    @SuppressLint("ObsoleteSdkInt")
    @ChecksSdkIntAtLeast
    public fun isSupported(): Boolean = true

    /**
     * Language identifier used for displaying texts and process payment data.
     * Language can be set manually. By default, [Locale.SYSTEM]
     */
    public var locale: Locale = Locale.SYSTEM

    /**
     * Theme identifier used for displaying YandexPay button.
     */
    public var theme: YPayThemeColorScheme = YPayThemeColorScheme.SYSTEM

    /**
     * Creates or recreates instance of YandexPay Payment Session.
     *
     * @param context context used to access the payment feature.
     * @param config base configuration for YandexPay Payment Session.
     * @param sessionKey id of the session.
     *
     * @see YPayConfig
     */
    public fun getYandexPaymentSession(
        context: Context,
        config: YPayConfig,
        sessionKey: PaymentSessionKey = DEFAULT_PAYMENT_SESSION_KEY,
    ): PaymentSession {
        // The storage comes from PaymentFeatureHolder for this context, and the key decides which
        // stored session is returned or created. Calls that omit the key all share
        // DEFAULT_PAYMENT_SESSION_KEY.
        return PaymentFeatureHolder.getFeature(context)
            .dependencies.getSession(sessionKey, config)
    }

    /**
     * Removes instance of YandexPay Payment Session by [PaymentSessionKey]
     */
    public fun removePaymentSession(
        context: Context,
        sessionKey: PaymentSessionKey = DEFAULT_PAYMENT_SESSION_KEY
    ) {
        // Called without a key, this removes the shared default-key session, including for every
        // other caller using the default.
        PaymentFeatureHolder.getFeature(context).dependencies.removeSessionByKey(sessionKey)
    }

    /**
     * Removes instance of YandexPay Payment Session
     */
    public fun removePaymentSession(context: Context, session: PaymentSession) {
        // Removes by instance, for callers that hold the session but not its key.
        PaymentFeatureHolder.getFeature(context).dependencies.removeSession(session)
    }
}
