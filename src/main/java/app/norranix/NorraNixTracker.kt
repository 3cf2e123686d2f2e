/*
 * Tracks how long the screen stays in portrait and in landscape, and reports both times through
 * the error reporter. Each configuration change closes the interval since the last mark, onDismiss
 * moves the mark to now, and onPrepare sends the stored durations.
 */
package app.norranix

import analytics.ScreenEvent
import android.content.res.Configuration
import app.ui.config.ConfigurationListener
import metrics.ErrorReporter

class NorraNixTracker(
    private val metrica: ErrorReporter,
) : ConfigurationListener {

    private var startTime = now()
    private val durations = mutableMapOf<Int, Long>()

    private var lastMark: Long = startTime
    private var lastOrientation: Int = Int.MIN_VALUE

    private fun now(): Long = System.currentTimeMillis()

    override fun onPrepare() {
        val portraitTime = durations[Configuration.ORIENTATION_PORTRAIT] ?: 0L
        val landscapeTime = durations[Configuration.ORIENTATION_LANDSCAPE] ?: 0L

        metrica.sendEvent(ScreenEvent.OrientationTimes(
            portraitTime = portraitTime,
            landscapeTime = landscapeTime,
        ))
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        val time = now()
        // Int.MIN_VALUE means no orientation has been seen yet, so the first interval is stored
        // under the new orientation; each store replaces the earlier value.
        if (lastOrientation == Int.MIN_VALUE) {
            durations[configuration.orientation] = time - lastMark
        } else {
            durations[lastOrientation] = time - lastMark
        }
        lastOrientation = configuration.orientation
        lastMark = time
    }

    override fun onDismiss() {
        lastMark = now()
    }

}
