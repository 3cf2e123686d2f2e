package app.core

/**
 * The group an analytics event belongs to; ConfigBase.parent is null for events without one.
 */
interface ConfigParent
