/*
 * Builds a network client on AbstractNetworkClient, passing it the per-Choice OkHttp clients and
 * the resolver, and reads baseUrl from the PayApiBaseUrl wrapper.
 */
package api.pay

import choice.Choice
import network.header.AbstractNetworkClient
import okhttp3.OkHttpClient
import payment.resolver.ValueResolver

internal class ApiWithBaseUrl(
    payApiBaseUrl: PayApiBaseUrl,
    okHttpClients: Map<Choice, OkHttpClient>,
    serializer: ValueResolver,
) : AbstractNetworkClient(okHttpClients, serializer) {

    override val baseUrl: String = payApiBaseUrl.value
}
