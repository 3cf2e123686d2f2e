/*
 * Two states used as CodeChallengeState.mainButtonState.
 */
package app.codechallenge

enum class MainButtonState
{
	HIDDEN,
	RETURN
}
