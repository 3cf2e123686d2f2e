package json2;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import z3.Streams;

/**
 * A parser to parse Json into a parse tree of JsonElements.
 */
public final class JsonParser {

  /**
   * Parses JSON from the given reader into a parse tree. The reader is switched to lenient mode
   * while parsing and its previous leniency is restored afterwards.
   *
   * @param json json reader to parse from
   * @return a parse tree of {@link JsonElement}s corresponding to the specified JSON
   * @throws JsonParseException if parsing runs out of stack or memory
   */
  public static JsonElement parseJsonReader(JsonReader json) throws JsonIOException, JsonSyntaxException {
    // The caller's leniency is saved here so the finally block can put it back; the reader is left
    // as it was found.
    boolean oldLenient = json.isLenient();
    json.setLenient(true);
    try {
      // Lenient mode is forced on for the whole parse, whatever the reader was set to.
      return Streams.parse(json);
    } catch (StackOverflowError e) {
      // Very deeply nested input can exhaust the stack. The error is rethrown as a
      // JsonParseException, so callers catch one exception type for both failure kinds.
      throw new JsonParseException("Failed parsing JSON source: " + json + " to Json", e);
    } catch (OutOfMemoryError e) {
      throw new JsonParseException("Failed parsing JSON source: " + json + " to Json", e);
    } finally {
      // This runs on success and on every exception path, including the rethrows above.
      json.setLenient(oldLenient);
    }
  }

  /**
   * Parses JSON from the given reader. Unless the result is a JSON null, the whole document
   * has to be consumed.
   */
  public static JsonElement parseReader(Reader json) throws JsonIOException, JsonSyntaxException {
    try {
      JsonReader jsonReader = new JsonReader(json);
      JsonElement element = parseJsonReader(jsonReader);
      // A JSON null is returned without checking what follows it. Any other value must be followed
      // by END_DOCUMENT, so "1 2" fails here.
      if (!element.isJsonNull() && jsonReader.peek() != JsonToken.END_DOCUMENT) {
        throw new JsonSyntaxException("Did not consume the entire document.");
      }
      return element;
    } catch (MalformedJsonException e) {
      throw new JsonSyntaxException(e);
    } catch (IOException e) {
      throw new JsonIOException(e);
    } catch (NumberFormatException e) {
      throw new JsonSyntaxException(e);
    }
  }

  /**
   * Parses the specified JSON string into a parse tree.
   *
   * @param json JSON to parse
   * @return a parse tree of {@link JsonElement}s corresponding to the specified JSON
   */
  public static JsonElement parseString(String json) throws JsonSyntaxException {
    return parseReader(new StringReader(json));
  }
}
