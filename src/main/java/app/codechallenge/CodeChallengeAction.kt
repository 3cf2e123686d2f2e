/*
 * Closed set of the two code challenge actions, Submit and Resend, as singletons.
 */
package app.codechallenge

sealed interface CodeChallengeAction
{
	object Submit: CodeChallengeAction
	object Resend: CodeChallengeAction
}
