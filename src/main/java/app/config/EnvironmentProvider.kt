/*
 * Exposes one process-wide environment that is fixed at PRODUCTION and cannot be changed.
 */
package app.config

import app.core.Environment

/**
 * Provides the application environment.
 */
object EnvironmentProvider {

    private val environment: Environment = Environment.PRODUCTION

    fun getEnvironment(): Environment {
        return environment
    }
}
