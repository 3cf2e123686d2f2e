package json2;

import java.math.BigInteger;

import z3.$Gson$Preconditions;
import z3.LazilyParsedNumber;

/**
 * A JSON primitive value: a String, a Number or a Boolean.
 */
public final class JsonPrimitive extends JsonElement {
    /**
     * This is always a Boolean, a Number or a String, because every constructor rejects null.
     */
    private final Object value;

    /**
     * Create a primitive containing a boolean value.
     *
     * @param bool the value to create the primitive with.
     */
    public JsonPrimitive(Boolean bool) {
        value = $Gson$Preconditions.checkNotNull(bool);
    }

    /**
     * Create a primitive containing a {@link Number}.
     *
     * @param number the value to create the primitive with.
     */
    public JsonPrimitive(Number number) {
        value = $Gson$Preconditions.checkNotNull(number);
    }

    /**
     * Create a primitive containing a String value.
     *
     * @param string the value to create the primitive with.
     */
    public JsonPrimitive(String string) {
        value = $Gson$Preconditions.checkNotNull(string);
    }

    /**
     * Returns true if this primitive contains a boolean value.
     *
     * @return true if this primitive contains a boolean value, false otherwise.
     */
    public boolean isBoolean() {
        return value instanceof Boolean;
    }

    /**
     * Returns the boolean value; other values are parsed from their string form.
     */
    public boolean readBoolean() {
        if (isBoolean()) {
            return ((Boolean) value).booleanValue();
        }
        // Any string other than "true" (ignoring case) gives false, and so does every number.
        // Boolean.parseBoolean never throws.
        return Boolean.parseBoolean(stringValue());
    }

    /**
     * Returns true if this primitive is a Number.
     *
     * @return true if this primitive is a Number, false otherwise.
     */
    public boolean isNumber() {
        return value instanceof Number;
    }

    /**
     * Returns the value as a Number; a String value is wrapped in a lazily parsed number.
     */
    public Number numberValue() {
        // A String is wrapped, not parsed here, so a malformed number only fails when a value is
        // read from the result.
        return value instanceof String ? new LazilyParsedNumber((String) value) : (Number) value;
    }

    /**
     * Returns the value as a double; non-numbers are parsed from their string form.
     */
    public double doubleValue() {
        return isNumber() ? numberValue().doubleValue() : Double.parseDouble(stringValue());
    }

    /**
     * Returns the value as an int; non-numbers are parsed from their string form.
     */
    public int intValue() {
        // A Number is narrowed by intValue(), so 3.7 gives 3. A String goes through
        // Integer.parseInt, which throws on "3.7".
        return isNumber() ? numberValue().intValue() : Integer.parseInt(stringValue());
    }

    /**
     * Returns the value as a long; non-numbers are parsed from their string form.
     */
    public long longValue() {
        return isNumber() ? numberValue().longValue() : Long.parseLong(stringValue());
    }

    /**
     * Returns the value as a String.
     */
    public String stringValue() {
        if (isNumber()) {
            return numberValue().toString();
        } else if (isBoolean()) {
            return ((Boolean) value).toString();
        } else {
            return ((String) value);
        }
    }

    /**
     * Returns true if this primitive is a String.
     *
     * @return true if this primitive is a String, false otherwise.
     */
    public boolean isString() {
        return value instanceof String;
    }

    /**
     * Only BigInteger, Long, Integer, Short and Byte count as integral. Double, Float and lazily
     * parsed numbers do not.
     */
    private static boolean isIntegral(JsonPrimitive primitive) {
        if (primitive.value instanceof Number) {
            Number number = primitive.numberValue();
            return number instanceof BigInteger
                    || number instanceof Long || number instanceof Integer
                    || number instanceof Short || number instanceof Byte;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (value == null) {
            return 31;
        }
        // Integral values hash by their long value, so Integer 1 and Long 1 hash alike, as equals
        // requires.
        if (isIntegral(this)) {
            long value = numberValue().longValue();
            return (int) (value ^ (value >>> 32));
        }
        if (value instanceof Number) {
            long value = Double.doubleToLongBits(numberValue().doubleValue());
            return (int) (value ^ (value >>> 32));
        }
        return value.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        JsonPrimitive other = (JsonPrimitive) obj;
        if (value == null) {
            return other.value == null;
        }
        // When both sides are integral they are compared as longs, so Short 5 equals Long 5.
        if (isIntegral(this) && isIntegral(other)) {
            return numberValue().longValue() == other.numberValue().longValue();
        }
        // Mixed numbers are compared as doubles, so Integer 2 equals Double 2.0.
        if (value instanceof Number && other.value instanceof Number) {
            double a = numberValue().doubleValue();
            // Java floating point doesn't consider two NaNs as equal
            double b = other.numberValue().doubleValue();
            return (a == b) || (Double.isNaN(a) && Double.isNaN(b));
        }
        // Values of different kinds, such as String "1" and Number 1, fall through to
        // Object.equals and are unequal.
        return value.equals(other.value);
    }
}
