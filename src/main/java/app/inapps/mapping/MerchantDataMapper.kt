/*
 * Converts inapps merchant data into the base API model by unwrapping and rewrapping each value; a
 * missing URL stays null.
 */
package app.inapps.mapping

import com.yandex.pay.inapps.base.api.MerchantData

internal fun com.yandex.pay.inapps.MerchantData.toMerchantData(): MerchantData =
    MerchantData(
        id = com.yandex.pay.inapps.base.api.MerchantId(id.value),
        name = com.yandex.pay.inapps.base.api.MerchantName(name.value),
        url = url?.value?.let { com.yandex.pay.inapps.base.api.MerchantUrl(it) }
    )
