/*
 * Callback contract with paired start and finish notifications, no arguments.
 */
package app.ui.config

interface StartStopCallback {
    fun start()
    fun finish()
}
