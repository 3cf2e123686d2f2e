/*
 * Lets code that holds an ElvaZoChallengeStoreFactory obtain stores from a SessionFactory.
 * create() wraps one adapter in a Dagger InstanceFactory, so the provider returns that same
 * adapter on every get().
 */
package app.tfa.store;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Adapts SessionFactory to ElvaZoChallengeStoreFactory; every build() forwards and yields a new
 * store.
 */
public final class SessionBuilderFactory implements ElvaZoChallengeStore.ElvaZoChallengeStoreFactory {
    private final SessionFactory builder;

    /**
     * Package-private; outside code goes through create().
     */
    SessionBuilderFactory(SessionFactory builder) {
        this.builder = builder;
    }

    public static Provider<ElvaZoChallengeStore.ElvaZoChallengeStoreFactory> create(SessionFactory builder) {
        return InstanceFactory.create(new SessionBuilderFactory(builder));
    }

    @Override
    public ElvaZoChallengeStore getViewModel() {
        return builder.build();
    }
}
