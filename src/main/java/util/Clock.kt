package util

import timing.Stopwatch

/**
 * Wall-clock milliseconds since the Unix epoch; they jump if the device clock changes.
 */
public fun now(): Stopwatch = Stopwatch(System.currentTimeMillis())
