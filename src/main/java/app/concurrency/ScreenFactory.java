/*
 * Dagger factory for DefaultAppDispatchers with no dependencies, shared as a single lazily created
 * instance.
 */
package app.concurrency;

import dagger.internal.Factory;

public final class ScreenFactory implements Factory<DefaultAppDispatchers> {

    private static final class Holder {
        private static final ScreenFactory INSTANCE = new ScreenFactory();

        static ScreenFactory instance() {
            return INSTANCE;
        }
    }

    public static ScreenFactory getInstance() {
        return Holder.instance();
    }

    public static DefaultAppDispatchers create() {
        return new DefaultAppDispatchers();
    }

    @Override
    public DefaultAppDispatchers get() {
        // Though the factory is shared, each get builds a new DefaultAppDispatchers.
        return create();
    }

}
