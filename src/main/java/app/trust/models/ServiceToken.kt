/*
 * Wraps a String in a distinct serializable type with a fixed serial name, keeping it apart from
 * plain Strings.
 */
package app.trust.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.trust.ServiceToken")
data class ServiceToken(val value: String)
