package app.core

/**
 * Marks an analytics event that is also sent to the RUM reporter.
 */
interface Trackable
