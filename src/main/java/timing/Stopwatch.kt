package timing

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

class Stopwatch(
    val startTimeMillis: Long
) {
    /**
     * The start, in wall-clock milliseconds since the Unix epoch.
     */
    fun millis(): Long = startTimeMillis

    /**
     * Uses wall-clock time. Start 1000 and now 1250 give 250 ms.
     */
    fun elapsedMillis(): Duration {
        return (System.currentTimeMillis() - startTimeMillis).milliseconds
    }
}
