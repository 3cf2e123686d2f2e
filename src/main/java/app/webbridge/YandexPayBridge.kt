package app.webbridge

/**
 * A bridge the payment flow hands to the challenge web view, which registers each one under its
 * interface name.
 */
typealias YandexPayBridge = NamedBridge
