package app.defaults

import app.state.MapStore

/**
 * Holds no values at all, so every key is absent here.
 */
class DefaultConfig : MapStore(values = emptyMap())
