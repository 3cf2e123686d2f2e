package scoping;

import javax.inject.Provider;

/**
 * A provider subtype that provides an instance of type {@code T}.
 * @param <T> the provided type
 */
public interface ScopedProviderApi<T> extends Provider<T> {}
