package models2

import app.token.OAuthToken

/**
 * Request object for getting an order by its URL.
 */
data class GetOrderByUrlRequestDto(
    val oAuthToken: OAuthToken?,
    val queryParams: GetOrderByUrlQueryParamsDto,
)
