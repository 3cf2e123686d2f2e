// Stand-in for the analytics SDK's reporter (io.appmetrica.analytics), which no registry serves.
package io.appmetrica.analytics

interface IReporter {

    fun reportEvent(eventName: String, attributes: Map<String, Any>?)

    fun reportError(identifier: String, message: String?, error: Throwable?)
}
