/*
 * Bundles the user number with the retry, input and button states into one immutable data class,
 * so a changed state is a new instance; defaultState starts with no number.
 */
package app.codechallenge

data class CodeChallengeState (val userNumber: String?,
                               val retryState: RetryState,
                               val codeInputState: CodeInputState,
                               val mainButtonState: MainButtonState)
{
	companion object
	{
		fun defaultState() = CodeChallengeState (
			userNumber = null,
			retryState = RetryState.Ready,
			codeInputState = CodeInputState.NORMAL,
			mainButtonState = MainButtonState.HIDDEN
		)
	}
}
