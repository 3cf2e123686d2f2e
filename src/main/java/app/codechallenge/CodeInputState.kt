/*
 * Four fixed states used as CodeChallengeState.codeInputState.
 */
package app.codechallenge

enum class CodeInputState
{
	ERROR,
	SUCCESS,
	LOADING,
	NORMAL
}
