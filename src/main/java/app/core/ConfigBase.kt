/*
 * Base for named configs carrying string parameters and an optional parent, null by default.
 */
package app.core

abstract class ConfigBase {
    abstract val name: String

    open val parent: ConfigParent?
        get() = null

    abstract val params: Map<String, String>
}
