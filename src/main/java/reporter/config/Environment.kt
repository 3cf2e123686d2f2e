/*
 * Deployment environments, each carrying the lowercase string it reports.
 */
package reporter.config

enum class Environment(val value: String) {
    PRODUCTION(value = "production"),
    DEVELOPMENT(value = "development"),
}
