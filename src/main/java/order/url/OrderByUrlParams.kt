/*
 * Pairs a payment URL string with an OAuth token that may be null.
 */
package order.url

import app.token.OAuthToken

data class OrderByUrlParams(
    val paymentUrl: String,
    val oAuthToken: OAuthToken?
)
