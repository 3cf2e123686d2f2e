/*
 * Immutable holder pairing any value with a Duration, compared field by field.
 */
package timing

import kotlin.time.Duration

data class TimedValue<T>(
    val value: T,
    val duration: Duration
)
