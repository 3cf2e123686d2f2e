/*
 * Contract for a connectivity listener that the caller switches on and off explicitly.
 */
package app.net.connectivity

/**
 * Starts and stops listening for connectivity changes; pair each start with one stop.
 */
internal interface NetworkConnectionObserver {

    fun startMonitoring()

    fun stopMonitoring()
}
