/*
 * Marks one exception as suppressed by another by calling Throwable.addSuppressed, found through
 * reflection and looked up once when Reflection is first used.
 */
package app.exceptions

import kotlin.collections.j_2
import kotlin.random.b_2
import kotlin.random.d_2

internal open class SuppressionHelper
{
	// Caches the reflected suppression methods of Throwable
	private object Reflection
	{
		val addSuppressedMethod = Throwable::class.java.methods.find {
			it.name == "addSuppressed" && j_2.l0(it.parameterTypes) == Throwable::class.java
		}
		
		val getSuppressedMethod = Throwable::class.java.methods.find { it.name == "getSuppressed" }
	}
	
	open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
		// When no matching method was found, ?. skips the call and cause is left unchanged.
		Reflection.addSuppressedMethod?.invoke(cause, exception)
	}
	
	open fun createRandom(): d_2
	{
		return b_2()
	}
}
