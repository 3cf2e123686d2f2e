/*
 * Narrows a generic BackendUseCase to order-by-URL params and details, leaving its two middle type
 * arguments open, and hands it to BackendUseCaseAdapter.
 */
package usecase

import app.core2.BackendUseCase
import app.core2.BackendUseCaseAdapter
import order.url.OrderByUrlDetails
import order.url.OrderByUrlParams

class BackendUseCaseWrapper(backendUseCase: BackendUseCase<OrderByUrlParams, *, *, OrderByUrlDetails>) :
  BackendUseCaseAdapter<OrderByUrlParams, OrderByUrlDetails>(backendUseCase)

/**
 * The name the order repository takes it under.
 */
typealias OrderByUrlUseCase = BackendUseCaseWrapper
