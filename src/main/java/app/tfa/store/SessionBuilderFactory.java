package app.tfa.store;

import ni.i_2;

/**
 * Adapts SessionFactory to ElvaZoChallengeStoreFactory; every build() forwards and yields a new
 * store.
 */
public final class SessionBuilderFactory implements ElvaZoChallengeStore.ElvaZoChallengeStoreFactory {
    private final SessionFactory builder;

    SessionBuilderFactory(SessionFactory builder) {
        this.builder = builder;
    }

    public static i_2<ElvaZoChallengeStore.ElvaZoChallengeStoreFactory> create(SessionFactory builder) {
        return ni.e.a(new SessionBuilderFactory(builder));
    }

    @Override
    public ElvaZoChallengeStore build() {
        return builder.build();
    }
}
