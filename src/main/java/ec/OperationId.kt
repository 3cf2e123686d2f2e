/*
 * Inline wrapper around an operation ID string, serialized as the bare string.
 */
package ec

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class OperationId(val value: String)
