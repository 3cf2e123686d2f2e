/*
 * Entry points that return a finished link's Info. The mobsdk variant runs the caller's block of
 * append calls before building; the merchant variant appends nothing.
 */
package payment.link

import com.yandex.pay.inapps.YPayApiEnvironment

internal fun buildMobSdkPaymentUrl(
    environment: YPayApiEnvironment,
    buildFun: PaymentLink.() -> Unit
): PaymentLink.Info {
    return PaymentLink.createForEnvironment(environment)
        .apply(buildFun)
        .buildInfo()
}

internal fun buildMerchantLink(
    environment: YPayApiEnvironment,
    clientId: String
): PaymentLink.Info {
    return PaymentLink.createForMerchant(environment, clientId)
        .buildInfo()
}
