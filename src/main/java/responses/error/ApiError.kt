/*
 * Sealed base for API error responses; its encoding is delegated to ErrorSerializer.
 */
package responses.error

import app.error.ErrorSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ErrorSerializer::class)
internal sealed class ApiError {
    abstract val message: String
}
