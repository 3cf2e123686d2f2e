/*
 * Config store with no entries, built as a MapStore over an empty map.
 */
package app.defaults

import app.state.MapStore

internal class DefaultConfig : MapStore(emptyMap())
