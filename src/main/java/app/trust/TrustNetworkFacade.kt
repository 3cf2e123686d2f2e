/*
 * Network client for the Trust API: it reuses the shared base client with the given OkHttp clients
 * and serializer, and supplies the Trust base URL.
 */
package app.trust

import choice.Choice
import network.header.AbstractNetworkClient
import okhttp3.OkHttpClient
import payment.resolver.ValueResolver

internal class TrustNetworkFacade(
    trustApiBaseUrl: TrustApiBaseUrl,
    okHttpClients: Map<Choice, OkHttpClient>,
    serializer: ValueResolver,
) : AbstractNetworkClient(
    okHttpClients = okHttpClients,
    serializer = serializer,
) {
    override val baseUrl: String = trustApiBaseUrl.value
}
