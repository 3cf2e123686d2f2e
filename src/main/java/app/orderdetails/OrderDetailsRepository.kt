/*
 * Loads order details for OrderByUrlParams through OrderByUrlUseCase, on top of CachingRepository.
 * The base class is given the app scope taken from AppScopes.
 */
package app.orderdetails

import app.concurrency.AppScopes
import order.url.OrderByUrlDetails
import order.url.OrderByUrlParams
import state2.CachingRepository
import usecase.OrderByUrlUseCase

class OrderDetailsRepository(
    private val scopes: AppScopes,
    private val getOrderByUrlUseCase: OrderByUrlUseCase
) : CachingRepository<OrderByUrlParams, OrderByUrlDetails>(
    scopes.appScope
) {

    /**
     * Returns the use case's Result unchanged, so failures reach the base class as Result
     * failures.
     */
    override suspend fun loadData(request: OrderByUrlParams): Result<OrderByUrlDetails> {
        return getOrderByUrlUseCase.execute(request)
    }
}
