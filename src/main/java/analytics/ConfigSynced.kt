/*
 * Records the outcome and duration of a remote config sync as a ConfigBase event. Its params are a
 * map built from the two values; for example (true, 320) gives "is_success" = "true" and
 * "sync_time_ms" = "320".
 */
package analytics

import app.core.ConfigBase

data class ConfigSynced(
    private val isSuccess: Boolean,
    private val syncTimeMs: Long,
    override val name: String = "remote_config_synced_state",
    private val description: String = "Синхронизация RemoteConfig завершилась",
    private val additionalParams: Map<String, String> = mapOf(
        "is_success" to isSuccess.toString(),
        "sync_time_ms" to syncTimeMs.toString(),
    )
) : ConfigBase() {
    /**
     * Returns the constructor map as given, so an explicitly passed additionalParams replaces the
     * one derived from isSuccess and syncTimeMs.
     */
    override val params: Map<String, String>
        get() = additionalParams

    fun getDescription(): String = description
}
