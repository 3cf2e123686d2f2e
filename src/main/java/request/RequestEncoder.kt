/*
 * Defines how a request's JsonObject becomes EncodedRequestParameters. JsonEncoder puts the whole
 * object into a JSON body, FormEncoder flattens its top-level entries into string parameters with
 * no body, and EmptyBodyEncoder flattens the same way but also attaches an empty body.
 */
package request

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import network.header.ContentType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import payment.resolver.ValueResolver

interface RequestEncoder {

    object JsonEncoder : RequestEncoder {

        override fun encode(
            params: JsonObject,
            serializer: ValueResolver,
        ): EncodedRequestParameters {
            // params.toString() gives the compact JSON text, sent with the JSON media type.
            val body = RequestBody.create(ContentType.APPLICATION_JSON.mediaType, params.toString())
            return EncodedRequestParameters(body = body)
        }
    }

    object FormEncoder : RequestEncoder {
        override fun encode(
            params: JsonObject,
            serializer: ValueResolver,
        ): EncodedRequestParameters {
            // jsonPrimitive throws for nested objects or arrays, so only flat objects encode;
            // content drops string quotes, so {"a":"x","b":1} gives a=x and b=1.
            val parameters = params.entries.associate { (key, value) ->
                key to value.jsonPrimitive.content
            }
            return EncodedRequestParameters(parameters = parameters)
        }
    }

    object EmptyBodyEncoder : RequestEncoder {
        override fun encode(
            params: JsonObject,
            serializer: ValueResolver,
        ): EncodedRequestParameters {
            val parameters = params.entries.associate { (key, value) ->
                key to value.jsonPrimitive.content
            }
            // The body is zero-length with no media type.
            return EncodedRequestParameters(parameters = parameters, body = "".toRequestBody())
        }
    }

    fun encode(
        params: JsonObject,
        serializer: ValueResolver,
    ): EncodedRequestParameters
}
