/*
 * A named ConfigBase event whose params are exactly the supplied map, empty by default.
 */
package metrics

import app.core.ConfigBase

class NetworkEvent(
    override val name: String,
    private val additionalParams: Map<String, String> = mapOf(),
    private val description: String = "Отправлен запрос",
) : ConfigBase() {
    override val params: Map<String, String>
        get() = additionalParams
}
