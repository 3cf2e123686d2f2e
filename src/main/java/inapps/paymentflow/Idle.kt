/*
 * Data-free PaymentState singleton, so every reference is the same instance.
 */
package inapps.paymentflow

internal object Idle : PaymentState
