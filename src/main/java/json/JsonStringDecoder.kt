/*
 * Decodes a JSON string into whatever type the given KType describes, looking up its serializer at
 * runtime.
 */
package json

import kotlin.reflect.KType
import kotlinx.serialization.StringFormat
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import payment.resolver.ValueResolver

class JsonStringDecoder : ValueResolver {

    private val json: StringFormat = Json {
        // Fields in the JSON that the target type lacks are skipped instead of making decoding
        // fail.
        ignoreUnknownKeys = true
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> resolve(
        string: String,
        kType: KType,
    ): T {
        return json.decodeFromString(
            deserializer = json.serializersModule.serializer(kType),
            string = string,
        ) as T
    }
}
