/*
 * Wraps a Long id inline and serializes it under a fixed explicit serial name.
 */
package pay.uid

import kotlin.jvm.JvmInline
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.common.Uid")
value class Uid(val value: Long)
