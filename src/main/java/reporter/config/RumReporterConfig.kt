/*
 * Reporter settings held as a data class.
 */
package reporter.config

import app.support.isRelease

data class RumReporterConfig(
    val path: String,
    val project: String,
    val page: String,
    val service: String,
    val rumId: String,
    val environment: Environment,
    val uid: String?,
) {
    companion object {
        /**
         * Fills fixed identifiers and no uid, and calls isRelease() each time to choose production
         * or development.
         */
        fun createDefault(): RumReporterConfig = RumReporterConfig(
            path = "690.32",
            project = "pay",
            page = "payment",
            service = "android",
            rumId = "ru.pay",
            environment = if (isRelease()) Environment.PRODUCTION else Environment.DEVELOPMENT,
            uid = null,
        )
    }
}
