package cashback

/**
 * Whether the user has a Plus subscription, as a cashback batch reports it.
 */
typealias PlusUserStatus = Boolean
