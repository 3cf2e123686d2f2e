/*
 * Builds a payment page URL by parsing a base address into one Uri.Builder, adding query
 * parameters to it, then turning it into an Info that holds the URL string and a fixed "ru"
 * domain. Instances come only from the companion factories. The environment factory uses a mobsdk
 * host, or a base address taken from a system property. The merchant factory puts the clientId in
 * as a subdomain. Every append call changes the same builder, so parameters keep the order of the
 * calls.
 */
package payment.link

import android.net.Uri
import com.yandex.pay.inapps.YPayApiEnvironment
import di2.PaymentNetworkModule

/**
 * Builder for payment application URLs.
 */
internal class PaymentLink private constructor(rawUrl: String) {

    /**
     * Shared by all append methods; each one changes this builder and returns the builder, not the
     * PaymentLink.
     */
    private val uriBuilder = Uri.parse(rawUrl).buildUpon()

    fun appendClientId(clientId: String) = uriBuilder.appendQueryParameter("clientId", clientId)

    fun appendContractVersion(contractVersion: String) = uriBuilder.appendQueryParameter("contractVersion", contractVersion)

    fun appendMerchantId(merchantId: String) = uriBuilder.appendQueryParameter("merchantId", merchantId)

    fun appendMetadata(value: String?) = uriBuilder.appendQueryParameter("metadata", value)

    /**
     * The payment URL goes under the key "link", not "paymentUrl".
     */
    fun appendPaymentUrl(paymentUrl: String) = uriBuilder.appendQueryParameter("link", paymentUrl)

    fun appendSessionId(sessionId: String) = uriBuilder.appendQueryParameter("sessionId", sessionId)

    /**
     * The domain is "ru" for every environment, even when the base address comes from the
     * property.
     */
    fun buildInfo() = Info(
        url = uriBuilder.build().toString(),
        tld = "ru"
    )

    /**
     * Payment application URL information container.
     *
     * @param url Full payment application URL string.
     * @param tld Top-level domain of the payment host.
     */
    internal data class Info(val url: String, val tld: String)

    internal companion object {

        fun createForEnvironment(environment: YPayApiEnvironment): PaymentLink {
            val gateway = when (environment) {
                YPayApiEnvironment.PROD -> "applink.pay.yandex.ru"
                YPayApiEnvironment.SANDBOX -> "applink.sandbox.pay.yandex.ru"
            }

            // The system property that points the backends at another address serves the page there.
            val backendUrl = System.getProperty(PaymentNetworkModule.BACKEND_URL_PROPERTY)
            return PaymentLink(backendUrl?.let { "${it.trimEnd('/')}/payment" } ?: "https://mobsdk.$gateway/payment")
        }

        fun createForMerchant(environment: YPayApiEnvironment, clientId: String): PaymentLink {
            val gateway = when (environment) {
                YPayApiEnvironment.PROD -> "applink.pay.yandex.ru"
                YPayApiEnvironment.SANDBOX -> "applink.sandbox.pay.yandex.ru"
            }

            return PaymentLink("https://$clientId.merchant.$gateway/payment-result")
        }
    }
}
