/*
 * Fetches an order by its payment URL and turns the backend's answer into OrderByUrlDetails. The
 * OAuth token and payment URL from the params go into a request DTO, which is sent through PayApi,
 * and the response's order is mapped field by field. Dispatchers are only handed to
 * BackendUseCase. Currency, cart, metadata and required fields go through injected converters.
 * Payment method names are mapped inline, and missing optional sections (metadata, discounts,
 * features) come out as null.
 */
package app.network.order

import api.pay.PayApi
import app.concurrency.AppDispatchers
import app.converter.CartConverter
import app.converter.ContactInfoConverter
import app.converter.CurrencyConverter
import app.converter.MetadataConverter
import app.core2.BackendUseCase
import app.network.request.GetOrderByUrlRequest
import app.payment.method.PaymentMethod
import com.yandex.pay.inapps.base.api.OrderId
import domain.discount.Discounts
import models2.GetOrderByUrlQueryParamsDto
import models2.GetOrderByUrlRequestDto
import models2.GetOrderByUrlResponseDto
import order.url.DiscountSlug
import order.url.OrderByUrlDetails
import order.url.OrderByUrlParams

internal class BackendGetOrderByUrlUseCase(
    dispatchers: AppDispatchers,
    private val api: PayApi,
    private val cartConverter: CartConverter,
    private val metadataConverter: MetadataConverter,
    private val orderRequiredFieldsConverter: ContactInfoConverter,
    private val currencyCodeConverter: CurrencyConverter,
) : BackendUseCase<OrderByUrlParams, GetOrderByUrlRequestDto, GetOrderByUrlResponseDto, OrderByUrlDetails>(
    dispatchers = dispatchers,
) {

    /**
     * Wraps the DTO in GetOrderByUrlRequest and returns the API's Result unchanged, so any failure
     * reaches the caller as a failed Result with no mapping here.
     */
    override suspend fun performRequest(request: GetOrderByUrlRequestDto): Result<GetOrderByUrlResponseDto> {
        return api.getOrderByUrl(GetOrderByUrlRequest(request))
    }

    /**
     * Only the token and the payment URL are read from the params, and the URL is sent as a query
     * parameter rather than in the body.
     */
    override fun toRequest(params: OrderByUrlParams): GetOrderByUrlRequestDto {
        return GetOrderByUrlRequestDto(
            oAuthToken = params.oAuthToken,
            queryParams = GetOrderByUrlQueryParamsDto(
                paymentUrl = params.paymentUrl,
            ),
        )
    }

    override fun toResult(response: GetOrderByUrlResponseDto): OrderByUrlDetails {
        // Shadows the parameter with its nested order, so every field below is read from the order
        // and nothing else in the response is used.
        val response = response.order
        // Both the available and the anonymous method lists are matched against the exact,
        // case-sensitive names "SBP", "CARD" and "SPLIT". Any other name is dropped, and toSet
        // merges repeats. For example ["CARD", "SBP", "CASH", "card", "CARD"] becomes {CARD, SBP}.
        return OrderByUrlDetails(
            orderId = OrderId(response.orderId),
            paymentMethod = response.paymentMethod,
            checkoutOrderId = response.checkoutOrderId,
            currencyCode = currencyCodeConverter.convert(response.currencyCode),
            cart = cartConverter.convert(response.cart),
            metadata = response.metadata?.let { source ->
                metadataConverter.convert(source.value)
            },

            requiredFields = orderRequiredFieldsConverter.convert(response.requiredFields),

            availablePaymentMethods = response.paymentMethodRules.availablePaymentMethods
                .mapNotNull { identifier ->
                    when (identifier) {
                        "SBP" -> PaymentMethod.SBP
                        "CARD" -> PaymentMethod.CARD
                        "SPLIT" -> PaymentMethod.SPLIT
                        else -> {
                            // Пропускаем платежные методы, о которых SDK неизвестно
                            return@mapNotNull null
                        }
                    }
                }
                .toSet(),

            anonymousPaymentMethods = response.paymentMethodRules.anonymousPaymentMethods
                .mapNotNull { identifier ->

                    when (identifier) {
                        "SBP" -> PaymentMethod.SBP
                        "CARD" -> PaymentMethod.CARD
                        "SPLIT" -> PaymentMethod.SPLIT
                        else -> {
                            // Пропускаем платежные методы, о которых SDK неизвестно
                            return@mapNotNull null
                        }
                    }
                }
                .toSet(),

            discounts = response.discounts?.let {
                // Only the split discount is mapped into DiscountMethods. When the response has no
                // split discount it stays null, and when the response has no discounts section at
                // all, the whole Discounts value is null.
                Discounts(
                    maxDiscountRate = Discounts.MaxDiscountRate(it.maxDiscountRate),
                    discountMethods = Discounts.DiscountMethods(
                        splitDiscount = it.discountsMethods.splitDiscount?.let { split ->

                            Discounts.DiscountMethod(
                                slug = DiscountSlug(split.discountSlug.value),
                                rate = split.discountRate,
                                cartItem = Discounts.DiscountCartItem(
                                    amount = Discounts.DiscountAmount(split.discountCart.amount),
                                    description = split.discountCart.description,
                                ),
                            )
                        },
                    ),
                )
            },

            isPrepayment = response.isPrepayment,
            preselectedConstructor = response.features?.publicConstructor,
        )
    }
}
