/*
 * Turns an OkHttp HttpUrl into its string form and ignores the mapper context.
 */
package fetch

import mapping.MapperContext
import okhttp3.HttpUrl

/** Maps [HttpUrl] into [String]. */
class HttpUrlMapper : Mapper<HttpUrl, String> {
    override fun map(input: HttpUrl, context: MapperContext): String = input.toString()
}
