/*
 * Starts a verification for a purchase through the BackendUseCase steps. toRequest builds the
 * request parameters. performRequest sends them to the frontback API's initVerification. toResult
 * copies the identifiers out of the response's tokenization context. The dispatchers are only
 * passed on to the base class.
 */
package backend

import app.concurrency.AppDispatchers
import app.core2.BackendUseCase
import app.bridavia.TfaVerificationParams
import frontback.InitBridaViaRequestDto
import frontback.InitBridaViaRequestParams
import frontback.InitBridaViaResponseDto
import network.MobilePaymentApi
import payment.tokenization.InitBridaViaDataParams
import payment.tokenization.InitBridaViaDataResponse

internal class BackendInitVerificationUseCase (
    dispatchers: AppDispatchers,
    private val frontbackApi: MobilePaymentApi
) : BackendUseCase<
    InitBridaViaDataParams,
    InitBridaViaRequestParams,
    InitBridaViaResponseDto,
    InitBridaViaDataResponse,
    >(
    dispatchers = dispatchers,
) {

    /**
     * Only the purchase token goes into the request body. The service token, OAuth token and uid
     * are carried beside the body, not inside it.
     */
    override fun toRequest(params: InitBridaViaDataParams): InitBridaViaRequestParams {
        return InitBridaViaRequestParams(
            dto = InitBridaViaRequestDto(
                purchaseToken = params.purchaseToken
            ),
            serviceToken = params.serviceToken,
            oAuthToken = params.oAuthToken,
            uid = params.uid
        )
    }

    override suspend fun performRequest(request: InitBridaViaRequestParams): Result<InitBridaViaResponseDto> {
        // The service token becomes the verification context. The OAuth token is unwrapped to its
        // raw value and stays null when none was given.
        val params = TfaVerificationParams(
            context = request.serviceToken,
            uid = request.uid,
            oAuthToken = request.oAuthToken?.value,
            body = request.dto
        )
        return frontbackApi.initVerification(params)
    }

    /**
     * All four output fields come from tokenizationContext, so any other data in the response is
     * dropped.
     */
    override fun toResult(response: InitBridaViaResponseDto): InitBridaViaDataResponse {
        return InitBridaViaDataResponse(
            uid = response.tokenizationContext.uid,
            opId = response.tokenizationContext.opId,
            op = response.tokenizationContext.op,
            loginId = response.tokenizationContext.loginId
        )
    }
}
