/*
 * Supplies a new ComponentHolder on each get(), while create() always returns the one shared
 * SimpleFactory, which the nested holder class builds the first time it is used.
 */
package app.factory;

import dagger.internal.Factory;

/**
 * Factory that creates a new {@link ComponentHolder} on every call.
 */
public final class SimpleFactory implements Factory<ComponentHolder> {

    public static SimpleFactory create() {
        return InstanceHolder.getInstance();
    }

    public static ComponentHolder newInstance() {
        return new ComponentHolder();
    }

    @Override
    public ComponentHolder get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final SimpleFactory INSTANCE = new SimpleFactory();
        static SimpleFactory getInstance() {
            return INSTANCE;
        }
    }
}
