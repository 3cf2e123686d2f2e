/*
 * Suspending fetch for a config and its parameters, plus cancellation by an optional string.
 */
package app.core

interface ConfigRepository {
    fun cancel(
        info: String?
    )

    suspend fun fetchResult(
        config: ConfigBase,
        params: Map<String, String>
    ): Result<Unit>
}
