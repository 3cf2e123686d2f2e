/*
 * Marker annotation with no members, kept at runtime, for classes and types.
 */
package serializer

@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
@Retention(AnnotationRetention.RUNTIME)
public annotation class TypeSerializerAnnotation
