/*
 * Maps the public YPayApiEnvironment onto the internal Environment, each constant to its
 * same-named counterpart.
 */
package app.config

import environment.Environment
import com.yandex.pay.inapps.YPayApiEnvironment

internal class EnvironmentConverter {
    fun convert(from: YPayApiEnvironment): Environment = when (from) {
        YPayApiEnvironment.PROD -> Environment.PROD
        YPayApiEnvironment.SANDBOX -> Environment.SANDBOX
    }
}
