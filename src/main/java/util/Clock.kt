/*
 * Creates a Stopwatch seeded with the current wall-clock epoch milliseconds.
 */
package util

import timing.Stopwatch

object Clock {
    fun now(): Stopwatch = Stopwatch(System.currentTimeMillis())
}
