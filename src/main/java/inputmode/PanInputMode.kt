/*
 * Two modes the card form switches between; no other data is attached to them.
 */
package inputmode

/**
 * How the card form shows the card number: as the field being typed, or masked beside the expiry
 * and CVV fields.
 */
internal enum class PanInputMode {
    REGULAR,
    MASKED,
}
