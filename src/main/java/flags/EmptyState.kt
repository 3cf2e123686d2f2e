/*
 * Member-less singleton object; code can refer to this one shared instance as a value.
 */
package flags

object EmptyState
