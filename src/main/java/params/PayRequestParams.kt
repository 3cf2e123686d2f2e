/*
 * Builds string maps: fixed request headers that include the host package name, and merchant
 * parameters read from MerchantData.
 */
package params

import com.yandex.pay.inapps.base.api.MerchantData

internal object PayRequestParams {

    fun buildHeaders(packageName: String): Map<String, String> =
        mapOf(
            "pay_version" to "1.2.0",
            "host_app" to packageName
        )

    fun buildMerchantParams(merchantData: MerchantData): Map<String, String> {
        val params = mutableMapOf<String, String>(
            "merchant_id" to merchantData.id.value,
            "merchant_name" to merchantData.name.value,
        )
        val merchantUrl = merchantData.url
        // merchant_url is added only when the merchant has a URL. Otherwise the key is left out
        // entirely rather than set to an empty value.
        if (merchantUrl != null) {
            params["merchant_url"] = merchantUrl.value
        }
        return params
    }

}
