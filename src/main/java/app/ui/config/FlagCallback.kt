/*
 * Callback contract for resetting state and toggling a busy flag.
 */
package app.ui.config

interface FlagCallback {
    fun onReset()

    fun setBusy(isBusy: Boolean)
}
