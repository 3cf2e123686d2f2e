package app.payment.ui

import android.content.Context
import android.content.Intent
import app.support.newIntent
import com.yandex.pay.inapps.PaymentData
import com.yandex.pay.inapps.PaymentSessionKey
import com.yandex.pay.inapps.YPay
import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import com.yandex.pay.inapps.presentation.main.YPayActivity
import featureflag.FeatureFlag

/**
 * Фабрика по созданию [Intent] для запуска YPayActivity.
 */
internal class PayActivityIntentFactory(
    private val sessionKey: PaymentSessionKey,
    private val config: BaseConfig
) {
    fun buildIntent(
        context: Context,
        paymentData: PaymentData,
        requiredFeatureFlags: Set<FeatureFlag>
    ): Intent =
        newIntent(context, YPayActivity::class.java)
            .apply {
                // CLEAR_TOP with SINGLE_TOP reuses an existing YPayActivity on the stack and
                // closes activities above it instead of stacking a new one.
                flags = flags or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

                putExtra("session_key_extra_key", sessionKey)
                putExtra("config_extra_key", config)
                putExtra("payment_data_extra_key", paymentData)
                // Flags go in as FeatureFlag.joinValues output, not as the Set itself.
                putExtra("required_feature_flags", FeatureFlag.joinValues(requiredFeatureFlags))
                // The activity reads these as LanguageSetting and ThemeMode names, which the
                // public Locale and YPayThemeColorScheme constants share.
                putExtra("locale_overlay", YPay.locale.name)
                putExtra("theme_overlay", YPay.theme.name)
            }
}
