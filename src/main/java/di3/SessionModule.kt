/*
 * Providers that derive session-scoped values from a base config: merchant data, environment, a
 * generated session id and the session config built from them, plus shared preferences, a
 * retry-policy source and an event listener that reports config-sync results. createSessionConfig
 * needs a SessionId, so provideSessionId must run before it.
 */
package di3

import analytics.ConfigSynced
import android.content.Context
import android.content.SharedPreferences
import app.form.CachedFormId
import app.form.FormIdGenerator
import app.remoteconfig.RemoteConfigDependencies
import app.remoteconfig.RemoteRetryPolicyProvider
import app.remoteconfig.RetryPolicyProvider
import com.yandex.pay.inapps.MerchantId
import com.yandex.pay.inapps.SessionConfig
import com.yandex.pay.inapps.YPayApiEnvironment
import com.yandex.pay.inapps.base.api.MerchantData
import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import environment.Environment
import events.EventListener
import flags.ConfigSource
import generator.SessionIdGenerator
import metrics.ErrorReporter
import session.SessionId

internal interface SessionModule {
    companion object SessionModuleProvider {
        fun provideRemoteConfigGateway(remoteConfigImpl: ConfigSource): RetryPolicyProvider = RemoteRetryPolicyProvider(remoteConfigImpl)

        fun provideConfigGenerator(generator: FormIdGenerator): CachedFormId = CachedFormId(generator)

        fun getMerchantData(config: BaseConfig): MerchantData = config.merchantData

        /**
         * Reads the merchant id from a SessionConfig, so it depends on the result of
         * createSessionConfig and not directly on the base config.
         */
        fun provideMerchantIdHolder(config: SessionConfig): RemoteConfigDependencies = RemoteConfigDependencies(config.merchantId.value)

        /**
         * The merchant id comes from config.merchantData, the same value getMerchantData returns; the
         * session id is taken from sessionId.value.
         */
        fun createSessionConfig(config: BaseConfig, sessionId: SessionId): SessionConfig = SessionConfig(
            sessionId.value,
            MerchantId(config.merchantData.id.value),
            // Every environment other than production maps to the sandbox.
            when (config.environment) {
                Environment.PROD -> YPayApiEnvironment.PROD
                else -> YPayApiEnvironment.SANDBOX
            }
        )

        fun provideSessionId(sessionIdGenerator: SessionIdGenerator): SessionId = sessionIdGenerator.generate()

        /**
         * The file name is the prefix plus the enum constant's name, so each environment gets its
         * own preferences file; for Environment.PROD the file is YandexPay_PROD. Mode 0 is
         * Context.MODE_PRIVATE.
         */
        fun providePreferences(context: Context, payEnvironment: Environment): SharedPreferences = context.getSharedPreferences("YandexPay_" + payEnvironment.name, 0)

        fun provideMetricaReporter(metrica: ErrorReporter): EventListener = object : EventListener {
            override fun onEvent(timeMs: Long, isSuccess: Boolean) {
                // ConfigSynced takes the success flag first and the time second, which is the
                // reverse of onEvent's parameter order.
                metrica.sendEvent(ConfigSynced(isSuccess, timeMs))
            }
        }

        fun getPayEnvironment(config: BaseConfig): Environment = config.environment
    }
}
