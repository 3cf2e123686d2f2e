/*
 * Declares the two suspend calls of the mobile payment API; each returns a Result holding the
 * decoded response or the failure.
 */
package network

import app.bridavia.SupplyPaymentDataRequest
import app.bridavia.TfaVerificationParams
import frontback.InitBridaViaResponseDto
import frontback.SupplyPaymentDataResponseDto

internal interface MobilePaymentApi {

    suspend fun initVerification(params: TfaVerificationParams): Result<InitBridaViaResponseDto>

    suspend fun supplyPaymentData(request: SupplyPaymentDataRequest): Result<SupplyPaymentDataResponseDto>
}
