/*
 * Declares one conversion from an input to an output, given a MapperContext.
 */
package fetch

import mapping.MapperContext

interface Mapper<T : Any, V> {
    fun map(input: T, context: MapperContext): V
}
