package scoping;

import oi.a_2;

/**
 * A provider subtype that provides an instance of type {@code T}.
 * @param <T> the provided type
 */
public interface ScopedProviderApi<T> extends a_2<T> {}
