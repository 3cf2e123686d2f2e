/*
 * Builds a descriptor for values of baseClass the first time it is read, and reports baseClass
 * through e() and toString.
 */
package serializer

/**
 * Polymorphic serializer for subclasses of [baseClass]; its descriptor has a "type" and a "value" element.
 */
public class PolymorphicSerializer<T : Any>(private val baseClass: gj.c_2<T>) : yj.b_2<T>() {
    /**
     * With PUBLICATION mode, concurrent first reads may each compute the descriptor, but only one
     * result is kept.
     */
    override val descriptor: wj.f_2 by lazy(LazyThreadSafetyMode.PUBLICATION) {
        wj.b_2.c(
            wj.i_2.c("kotlinx.serialization.Polymorphic", wj.d_2.a_2.a, emptyArray<wj.f_2>()) { builder: wj.a_2 ->
                wj.a_2.b(builder, "type", vj.a_2.C(String.Companion).descriptor, null, false, 12, null)
                // The element's name embeds the base class's simple name; for a base class named
                // Shape it ends in Polymorphic<Shape>.
                val elementsDescriptor = wj.i_2.d(
                    "kotlinx.serialization.Polymorphic<${baseClass.simpleName}>",
                    wj.j_2.a_2.a, emptyArray<wj.f_2>(), null, 8, null
                )

                wj.a_2.b(builder, "value", elementsDescriptor, null, false, 12, null)
                builder.h(annotations)
            },
            baseClass
        )
    }

    /**
     * Declared after descriptor, but it is read only inside the lazy block, which runs after
     * construction, so it already holds the empty list there.
     */
    private var annotations: List<Annotation> = emptyList()

    override fun e(): gj.c_2<T> = baseClass

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: ${e()})"
}
