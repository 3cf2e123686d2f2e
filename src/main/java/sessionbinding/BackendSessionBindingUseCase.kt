package sessionbinding

import api.pay.PayApi
import app.concurrency.AppDispatchers
import app.core2.BackendUseCase
import app.session.SessionBindingParams
import models2.DiscountSlugDto
import models2.SessionBindingRequestDto

/**
 * Backend-driven use case that binds a checkout order to the current session.
 */
internal class BackendSessionBindingUseCase(
    dispatchers: AppDispatchers,
    private val api: PayApi,
) : BackendUseCase<
        SessionBindingParams,
        Pair<SessionBindingParams, SessionBindingRequestDto>,
        Unit, Unit,
        >(dispatchers) {
    /**
     * Maps [SessionBindingParams] to the request payload and preserves the originating params so
     * [performRequest] can resolve the correct checkout order id.
     */
    override fun toRequest(params: SessionBindingParams): Pair<SessionBindingParams, SessionBindingRequestDto> {
        // Slugs keep their input order. An empty discount list sends an empty slug list.
        val request = SessionBindingRequestDto(
            paymentMethod = params.paymentMethod,
            discountSlugs = params.discountSlugList.map { DiscountSlugDto(it.value) },
        )
        // The checkout order id is not part of the request body, so the params travel alongside it
        // to performRequest.
        return params to request
    }

    /**
     * Invokes the Pay API to execute the session binding request.
     */
    override suspend fun performRequest(request: Pair<SessionBindingParams, SessionBindingRequestDto>): Result<Unit> {
        val (params, sessionRequest) = request
        // The API's Result is returned as is, so a failure reaches the caller without being
        // wrapped or retried.
        return api.bindSession(
            checkoutOrderId = params.checkoutOrderId,
            request = sessionRequest,
        )
    }

    /**
     * No-op; the response carries no data.
     */
    override fun toResult(response: Unit) = Unit
}
