package payment

/**
 * Card payment system. BoltConfig keeps an (empty) list of them; the networks themselves come with
 * the card screens that read them.
 */
enum class CardNetwork
