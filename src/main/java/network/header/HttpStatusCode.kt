/*
 * HTTP status codes the network layer checks; NetworkFacade compares response codes with
 * FORBIDDEN.
 */
package network.header

internal enum class HttpStatusCode(val code: Int) {
    FORBIDDEN(403)
}
