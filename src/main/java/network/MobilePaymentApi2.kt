/*
 * Hands per-choice OkHttp clients and the resolver to AbstractNetworkClient, adding only a base
 * URL unwrapped from MobilePaymentApiBaseUrl.
 */
package network

import choice.Choice
import network.header.AbstractNetworkClient
import okhttp3.OkHttpClient
import payment.resolver.ValueResolver

internal class MobilePaymentApi2(
    mobilePaymentApiBaseUrl: MobilePaymentApiBaseUrl,
    okHttpClients: Map<Choice, OkHttpClient>,
    serializer: ValueResolver,
) : AbstractNetworkClient(
    okHttpClients,
    serializer,
) {
    override val baseUrl = mobilePaymentApiBaseUrl.value
}
