package json2;

import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Converts Java objects to and from JSON.
 */
public abstract class TypeAdapter<T> {

    /**
     * Writes one JSON value for {@code value}.
     *
     * @param out the stream to write to
     */
    public abstract void write(JsonWriter out, T value) throws IOException;

    /**
     * Converts {@code value} to a parse tree of {@link JsonElement}s.
     *
     * @return the converted JSON tree
     * @throws JsonIOException if writing the value fails
     */
    public final JsonElement toJsonTree(T value) {
        try {
            // The JsonTreeWriter builds the tree in memory. get() returns the element that write()
            // produced.
            JsonTreeWriter jsonWriter = new JsonTreeWriter();
            write(jsonWriter, value);
            return jsonWriter.get();
        } catch (IOException e) {
            // The IOException is wrapped in an unchecked exception, so callers of toJsonTree need
            // not declare it.
            throw new JsonIOException(e);
        }
    }

    /**
     * Reads one JSON value and converts it to a Java object.
     *
     * @param in the stream to read from
     * @return the converted Java object. May be null.
     */
    public abstract T read(JsonReader in) throws IOException;


    /**
     * Wraps this type adapter so that it reads a JSON null as {@code null} and writes
     * {@code null} as a JSON null, delegating everything else to this adapter.
     */
    public final TypeAdapter<T> nullSafe() {
        return new TypeAdapter<T>() {
            @Override
            public T read(JsonReader reader) throws IOException {
                // The null token is consumed so the reader moves past it. The wrapped adapter
                // never sees a JSON null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    return null;
                }
                return TypeAdapter.this.read(reader);
            }

            @Override
            public void write(JsonWriter out, T value) throws IOException {
                // A null value never reaches the wrapped adapter; a JSON null is written in its
                // place.
                if (value == null) {
                    out.nullValue();
                } else {
                    TypeAdapter.this.write(out, value);
                }
            }
        };
    }
}
