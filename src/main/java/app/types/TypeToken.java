/*
 * Captures a generic Type at runtime together with its raw class and a precomputed hash. The Type
 * comes either from an anonymous subclass's type argument or from a Type or Class passed to of or
 * ofType. Both constructors pass the type through b_2.b before storing it. equals compares through
 * b_2.f, and toString goes through b_2.u.
 */
package app.types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import z3.b_2;

public class TypeToken<T> {

    final Type type;
    final Class<? super T> rawType;
    /**
     * Computed once in the constructor from the stored type, so hashCode() does no work.
     */
    final int cachedHash;

    /**
     * Meant for anonymous subclasses such as new TypeToken<List<String>>(){}. Here getClass() is
     * the runtime subclass, whose generic superclass TypeToken<List<String>> carries List<String>.
     */
    protected TypeToken() {
        this.type = getSuperclassTypeParameter(getClass());
        this.rawType = (Class<? super T>) b_2.k(type);
        this.cachedHash = type.hashCode();
    }

    public static <T> TypeToken<T> of(Class<T> type) {
        return new TypeToken<>(type);
    }

    public static TypeToken<?> ofType(final Type type) {
        return new TypeToken<>(type);
    }


    /**
     * Returns the type from super class's type parameter in {@link b_2#b(Type)
     * canonical form}.
     */
    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        // Throws when the subclass extends raw TypeToken, because then no type argument exists.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return b_2.b(parameterized.getActualTypeArguments()[0]);
    }

    /**
     * Returns the raw (non-generic) type for this type.
     */
    public final Class<? super T> getRawType() {
        return rawType;
    }

    /**
     * Gets underlying {@code Type} instance.
     */
    public final Type getType() {
        return type;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken
                && b_2.f(type, ((TypeToken<?>) o).type);
    }

    @Override
    public final int hashCode() {
        return this.cachedHash;
    }

    @Override
    public final String toString() {
        return b_2.u(type);
    }

    TypeToken(Type type) {
        this.type = b_2.b(z3.a_2.b(type));
        this.rawType = (Class<? super T>) b_2.k(this.type);
        this.cachedHash = this.type.hashCode();
    }
}
