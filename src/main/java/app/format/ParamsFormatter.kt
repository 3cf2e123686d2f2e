/*
 * Renders a payment error as its code in brackets, then its message, e.g. "[42] - Declined".
 */
package app.format

import errors.PaymentErrorInfo

internal fun PaymentErrorInfo.format() = "[$code] - $message"
