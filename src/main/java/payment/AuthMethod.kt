/*
 * Two authentication choices, with no data beyond each constant's name.
 */
package payment

/**
 * How a card can be authenticated for a payment.
 */
enum class AuthMethod {
    PanOnly,
    CloudToken,
}
