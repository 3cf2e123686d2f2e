package payment.resolver

import kotlin.reflect.KType

interface ValueResolver {
    /**
     * Decodes string as kType; the caller's type argument fixes the result type.
     */
    fun <T> resolve(string: String, kType: KType): T
}
