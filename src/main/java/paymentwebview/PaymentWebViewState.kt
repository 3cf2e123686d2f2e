package paymentwebview

/**
 * The payment web view screen: the loader shows until the page is loaded.
 */
sealed interface PaymentWebViewState {

    /** The redirect id is being created. */
    object Idle : PaymentWebViewState

    /** Waiting for the web view. */
    object Initial : PaymentWebViewState

    /** The payment page is handed to the web view. */
    object Loaded : PaymentWebViewState
}
