/*
 * Serializable inline wrapper for a string, with a fixed serial name that does not depend on the
 * class name.
 */
package app.metadata

import kotlin.jvm.JvmInline
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.metadata.Metadata")
@JvmInline
value class Metadata(
    val value: String
)
