/*
 * Runtime annotation on a class or type naming its serializer class; defaults to Serializer.
 */
package serializer

import kotlin.reflect.KClass

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
public annotation class SerializableWith(val with: KClass<out Serializer<*>> = Serializer::class)
