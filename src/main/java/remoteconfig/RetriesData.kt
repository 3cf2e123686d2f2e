/*
 * Remote-config retry section holding a timeout value and a retry count, each null when absent.
 */
package remoteconfig

internal data class RetriesData(
    val timeoutMs: Long?,
    val retriesCount: Int?,
)
