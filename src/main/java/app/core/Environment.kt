/*
 * Names two environments, testing and production, as an enum.
 */
package app.core

enum class Environment {
    TESTING,
    PRODUCTION
}
