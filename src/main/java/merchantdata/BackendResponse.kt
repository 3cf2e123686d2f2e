package merchantdata

import com.yandex.pay.inapps.base.api.MerchantId

/**
 * The merchant of an order, with the order's full payment URL and the merchant's order token.
 */
data class BackendResponse(
    val merchantId: MerchantId,
    val fullPaymentUrl: String,
    val merchantOrderToken: String,
)
