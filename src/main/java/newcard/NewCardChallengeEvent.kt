/*
 * Singleton effects with no data, so a when over the sealed interface covers both.
 */
package newcard

/**
 * One-off effects of the new card screen.
 */
internal sealed interface NewCardChallengeEvent {

    /** The user leaves the new card: the payment waiting for it is cancelled. */
    object Close : NewCardChallengeEvent

    object HideKeyboard : NewCardChallengeEvent
}
