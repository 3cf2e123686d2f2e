/*
 * Adapts a BindJobHolder to the start/stop callback, guarding start with an atomic flag.
 */
package lifecycle

import app.middleware.BindJobHolder
import app.ui.config.StartStopCallback
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Привязывает binder при первом вызове start и отвязывает его при каждом вызове finish.
 */
class BindingLifecycle(private val middlewareBinder: BindJobHolder) : StartStopCallback {

    private val started = AtomicBoolean(false)

    private val startActions = listOf<() -> Any>(middlewareBinder::bind)

    private val finishActions = listOf<() -> Any>(middlewareBinder::unbind)

    override fun start() {
        // compareAndSet lets only the first start call run bind, even across threads; the flag is
        // never reset, so starts after finish do nothing.
        if (started.compareAndSet(false, true)) {
            startActions.forEach { it.invoke() }
        }
    }

    override fun finish() {
        finishActions.forEach { it.invoke() }
    }
}
