package app.config

import app.api.Environment
import com.yandex.pay.inapps.YPayApiEnvironment

internal class EnvironmentConverter {
    /**
     * Exhaustive when without else: a new YPayApiEnvironment constant fails compilation here.
     */
    fun convert(from: YPayApiEnvironment): Environment = when (from) {
        YPayApiEnvironment.PROD -> Environment.PROD
        YPayApiEnvironment.SANDBOX -> Environment.SANDBOX
    }
}
