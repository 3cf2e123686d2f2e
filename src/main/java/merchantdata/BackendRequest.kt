package merchantdata

/**
 * Asks for the merchant of the order behind a payment URL.
 */
data class BackendRequest(val url: String)
