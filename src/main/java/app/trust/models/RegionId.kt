/*
 * Wraps an Int in a serializable type whose serial name stays fixed regardless of package.
 */
package app.trust.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.trust.RegionId")
data class RegionId(val value: Int)
