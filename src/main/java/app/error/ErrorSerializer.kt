/*
 * Picks the concrete ApiError subtype for a JSON error body by reading its "message" string. The
 * chosen subtype's serializer then decodes the whole object.
 */
package app.error

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import responses.error.ApiError
import responses.error.BadRequestError
import responses.error.ContactValidationError
import responses.error.OrderExpiredError

internal class ErrorSerializer : JsonContentPolymorphicSerializer<ApiError>(
    ApiError::class
) {

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out ApiError> {
        // A body that is not a JSON object fails in jsonObject. A missing or unlisted message ends
        // in SerializationException, so each new error code needs its own branch here.
        return when (element.jsonObject["message"]?.jsonPrimitive?.content) {
            "CONTACT_VALIDATION_ERROR" -> ContactValidationError.serializer()
            "BAD_REQUEST" -> BadRequestError.serializer()
            "ORDER_EXPIRED_ERROR" -> OrderExpiredError.serializer()
            else ->
                throw SerializationException("Unknown type. You have to specify correct Serializer for this type.")
        }
    }

    private companion object
}
