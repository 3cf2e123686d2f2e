/*
 * Three stateless singletons that stand for keyboard states, compared by identity.
 */
package imestate

/**
 * Keyboard states InsetsController publishes: none yet, shown, hidden.
 */
object Idle

object Visible

object Hidden
