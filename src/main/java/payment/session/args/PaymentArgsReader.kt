/*
 * Reads the payment launch arguments from an activity's intent extras and turns them into
 * ValidatedPaymentArgs. The session key, config and payment data are required and are checked in
 * that order. The first one that is missing stops parsing and returns its own exception inside a
 * failed Result. Feature flags are optional.
 */
package payment.session.args

import androidx.appcompat.app.AppCompatActivity
import com.yandex.pay.inapps.PaymentData
import com.yandex.pay.inapps.PaymentSessionKey
import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import featureflag.FeatureFlag
import main.ValidatedPaymentArgs

class PaymentArgsReader {

    /**
     * Each case is a singleton with a fixed message, so callers can match the failure by type or
     * by identity.
     */
    sealed class PaymentArgsException(val errorMessage: String) : Throwable() {
        object MissingSessionKeyException : PaymentArgsException("session key not provided")
        object MissingConfigException : PaymentArgsException("config data not provided")
        object MissingPaymentDataException : PaymentArgsException("payment data not provided")
    }

    private fun AppCompatActivity.getSessionKey(): PaymentSessionKey? {
        return intent.getParcelableExtra("session_key_extra_key")
    }

    private fun AppCompatActivity.getConfig(): BaseConfig? {
        return intent.getParcelableExtra("config_extra_key")
    }

    private fun AppCompatActivity.getPaymentData(): PaymentData? {
        return intent.getParcelableExtra("payment_data_extra_key")
    }

    private fun AppCompatActivity.getFeatureFlags(): Set<FeatureFlag> {
        // A missing flags extra gives an empty set instead of a failure. A present string is
        // passed as is to parseAll.
        return intent.getStringExtra("required_feature_flags")
            ?.let(FeatureFlag.Companion::parseAll)
            ?: emptySet()
    }

    /**
     * For example, an intent that has a session key but no config returns
     * failure(MissingConfigException), and the payment data and flags are never read.
     */
    fun parseArgs(activity: AppCompatActivity): Result<ValidatedPaymentArgs> {
        val sessionKey = activity.getSessionKey()
            ?: return Result.failure(PaymentArgsException.MissingSessionKeyException)
        val baseConfig = activity.getConfig()
            ?: return Result.failure(PaymentArgsException.MissingConfigException)
        val paymentData = activity.getPaymentData()
            ?: return Result.failure(PaymentArgsException.MissingPaymentDataException)
        val featureFlags = activity.getFeatureFlags()

        return Result.success(
            ValidatedPaymentArgs(
                sessionKey = sessionKey,
                baseConfig = baseConfig,
                paymentData = paymentData,
                featureFlags = featureFlags
            )
        )
    }
}
