package auth

/**
 * Ui events sealed interface that describes user actions
 */
sealed interface AuthUiEvent {

    /**
     * Event indicates that user cancel  authorisation process
     */
    object Cancel : AuthUiEvent

    /**
     * Event to re-try authorisation again
     */
    object Retry : AuthUiEvent
}
