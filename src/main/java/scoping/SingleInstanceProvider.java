package scoping;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider that calls its delegate only once and returns that same instance on every later call.
 *
 * @param <T> type of the instance that the provider constructs.
 */
public final class SingleInstanceProvider<T> implements Provider<T> {

    // the delegate.
    // it is cleared once the instance has been provided.
    private volatile Provider<T> delegate;

    // the backing instance, initially is UNINITIALIZED.
    private volatile Object instance = UNINITIALIZED;

    /**
     * A private sentinel instead of null, so a delegate that returns null is still cached and is
     * never called a second time.
     */
    private static final Object UNINITIALIZED = new Object();

    private SingleInstanceProvider(Provider<T> delegate) {
        this.delegate = delegate;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <P extends Provider<T>, T> Provider<T> wrap(P delegate) {
        Preconditions.checkNotNull(delegate);
        // Only this package's SingleInstanceProvider counts here. Wrapping an already wrapped
        // provider returns it unchanged, so two caches never stack.
        if (delegate instanceof SingleInstanceProvider) {
            return (Provider) delegate; // already wrapped.
        }
        return new SingleInstanceProvider(delegate);
    }

    /**
     * Fails if a recursive call during creation already stored an instance
     * that differs from the newly created one (circular dependency).
     */
    private static Object checkSameResult(Object previousRequestedInstance,
                                          Object newRequestedInstance) {

        // Only a value stored by a re-entrant get() during delegate.get() makes this true. If both
        // calls return the same instance, the check passes.
        boolean instanceIsDifferent =
                previousRequestedInstance != UNINITIALIZED
                        && previousRequestedInstance != newRequestedInstance;

        if (instanceIsDifferent) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                            + "different results: "
                            + previousRequestedInstance
                            + " & "
                            + newRequestedInstance
                            + ". This is likely due to a circular dependency.");
        }

        return newRequestedInstance;
    }

    @Override
    public T get() {
        // The volatile read lets every call after initialization skip the lock.
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Re-read under the lock, because another thread may have stored the instance
                // while this one waited.
                result = instance;
                if (result == UNINITIALIZED) {
                    // initially registered delegate provider
                    // is invoked only once and when needed.
                    result = delegate.get();
                    // fail if a recursive call stored a different instance
                    instance = checkSameResult(instance, result);
                    // once the instance is initialized, we discard the initially registered
                    // provider delegate.
                    delegate = null;
                }
            }
        }
        @SuppressWarnings("unchecked")
        T resultReference = (T) result;
        return resultReference;
    }
}
