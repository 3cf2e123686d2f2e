package json2;

import app.types.TypeToken;

/**
 * Creates type adapters for the types it supports.
 */
public interface TypeAdapterFactory {

    /**
     * Returns a type adapter for {@code type}.
     *
     * @param gson the {@code Gson} instance for which the adapter is created
     * @param type the {@link TypeToken} representing the type for which a type adapter is
     *             requested.
     */
    <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type);
}
