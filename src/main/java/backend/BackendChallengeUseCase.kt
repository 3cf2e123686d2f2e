/*
 * Sends a tokenized new card for a pending purchase and turns the backend's answer into a status
 * and message code. The overrides chain by type. toRequest builds request params, performRequest
 * sends them through MobilePaymentApi and returns its Result, and toResult maps the reply DTO. The
 * dispatchers go straight to BackendUseCase.
 */
package backend

import app.bridavia.SupplyPaymentDataRequest
import app.concurrency.AppDispatchers
import app.core2.BackendUseCase
import app.payment.data.SupplyPaymentDataParams
import app.payment.data.SupplyPaymentDataResponse
import frontback.SupplyPaymentDataRequestDto
import frontback.SupplyPaymentDataRequestParams
import frontback.SupplyPaymentDataResponseDto
import network.MobilePaymentApi

/**
 * Hands the tokenized new card to the transaction waiting for it (supply_payment_data).
 */
internal class BackendChallengeUseCase(
    dispatchers: AppDispatchers,
    private val frontbackApi: MobilePaymentApi
) : BackendUseCase<
    SupplyPaymentDataParams,
    SupplyPaymentDataRequestParams,
    SupplyPaymentDataResponseDto,
    SupplyPaymentDataResponse,
    >(
    dispatchers = dispatchers,
) {

    /**
     * The method is always "CARD", with the tokenize result's pmd as the data token and psd as the
     * cvn token; the purchase token is unwrapped to its value.
     */
    override fun toRequest(params: SupplyPaymentDataParams): SupplyPaymentDataRequestParams {
        return SupplyPaymentDataRequestParams(
            dto = SupplyPaymentDataRequestDto(
                purchaseToken = params.purchaseToken.value,
                paymentMethodData = SupplyPaymentDataRequestDto.NewCard(
                    method = "CARD",
                    dataToken = params.tokenizeResult.pmd,
                    cvnToken = params.tokenizeResult.psd,
                    isBindCard = params.isCardBindAfterPayment,
                ),
            ),
            oAuthToken = params.oAuthToken,
            serviceToken = params.serviceToken,
            uid = params.uid,
        )
    }

    /**
     * The service token travels as the request's context, and a missing OAuth token is sent as
     * null.
     */
    override suspend fun performRequest(request: SupplyPaymentDataRequestParams): Result<SupplyPaymentDataResponseDto> {
        return frontbackApi.supplyPaymentData(
            SupplyPaymentDataRequest(
                context = request.serviceToken,
                uid = request.uid,
                paymentData = request.dto,
                oAuthToken = request.oAuthToken?.value,
            )
        )
    }

    /**
     * A status or message code this version doesn't know becomes UNKNOWN.
     */
    override fun toResult(response: SupplyPaymentDataResponseDto): SupplyPaymentDataResponse {
        // Both lookups scan their enum's entries in order and take the first entry whose value
        // equals the raw code from the DTO.
        return SupplyPaymentDataResponse(
            status = SupplyPaymentDataResponse.ResponseStatus.entries
                .firstOrNull { it.value == response.status } ?: SupplyPaymentDataResponse.ResponseStatus.UNKNOWN,
            messageCode = SupplyPaymentDataResponse.MessageCode.entries
                .firstOrNull { it.value == response.messageCode } ?: SupplyPaymentDataResponse.MessageCode.UNKNOWN,
        )
    }
}
