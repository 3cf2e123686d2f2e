/*
 * Only three methods exist here; each name matches its constant.
 */
package network.header

/**
 * The HTTP method of a request; method is the name OkHttp sends.
 */
enum class HttpMethod(val method: String) {
    GET("GET"),
    POST("POST"),
    PUT("PUT"),
}
