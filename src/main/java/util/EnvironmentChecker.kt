package util

import environment.Environment

/**
 * True only for Environment.DEV; every other environment counts as non-development.
 */
internal fun isDevelopment(environment: Environment): Boolean {
    return environment == Environment.DEV
}
