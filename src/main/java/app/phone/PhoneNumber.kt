/*
 * Serializable inline wrapper around a phone number string, declared with a fixed serial name.
 */
package app.phone

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.phone.Phone")
@JvmInline
public value class Phone(public val value: String)
