/*
 * Keys that select which RequestExecutor NetworkFacade uses for a request.
 */
package network.header

internal enum class NetworkType {
    Pay,
    Trust,
    MobPayment
}
