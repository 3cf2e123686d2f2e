/*
 * Reports whether the given environment equals DEV; any other value yields false.
 */
package util

import environment.Environment

internal object EnvironmentChecker {
    fun isDevelopment(environment: Environment): Boolean {
        return environment == Environment.DEV
    }
}
