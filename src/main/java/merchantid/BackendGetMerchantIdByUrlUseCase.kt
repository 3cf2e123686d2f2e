/*
 * Turns a backend request holding a URL into a merchant id lookup through BackendUseCase. The url
 * goes into a request DTO, is sent through PayApi, and the reply is turned into a BackendResponse.
 * The type parameters chain the three overrides: createRequest's output feeds performRequest, and
 * its success value feeds mapResponse.
 */
package merchantid

import api.pay.PayApi
import app.concurrency.AppDispatchers
import app.core2.BackendUseCase
import com.yandex.pay.inapps.base.api.MerchantId
import merchantdata.BackendRequest
import merchantdata.BackendResponse
import models2.GetMerchantIdByUrlRequestDto
import models2.GetMerchantIdResponseDto

class BackendGetMerchantIdByUrlUseCase(
    dispatchers: AppDispatchers,
    private val payApi: PayApi,
) : BackendUseCase<BackendRequest, GetMerchantIdByUrlRequestDto, GetMerchantIdResponseDto, BackendResponse>(
    dispatchers
) {

    override fun createRequest(params: BackendRequest): GetMerchantIdByUrlRequestDto {
        return GetMerchantIdByUrlRequestDto(
            url = params.url
        )
    }

    override suspend fun performRequest(request: GetMerchantIdByUrlRequestDto): Result<GetMerchantIdResponseDto> {
        // Hands back PayApi's Result unchanged, with no retry or error mapping here.
        return payApi.getMerchantIdByUrl(request = request)
    }

    override fun mapResponse(response: GetMerchantIdResponseDto): BackendResponse {
        // Wraps the raw merchant id in MerchantId and renames the DTO's orderToken to
        // merchantOrderToken.
        return BackendResponse(
            merchantId = MerchantId(response.merchantId),
            fullPaymentUrl = response.fullPaymentUrl,
            merchantOrderToken = response.orderToken
        )
    }

}
