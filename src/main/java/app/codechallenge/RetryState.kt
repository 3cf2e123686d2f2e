/*
 * Closed set of retry states; only Cooldown carries a value, an Int of seconds.
 */
package app.codechallenge

sealed interface RetryState
{
	object Ready: RetryState
	object Unavailable: RetryState
	data class Cooldown (val seconds: Int): RetryState
	object Sending: RetryState
	object Resending: RetryState
	object Failed: RetryState
}
