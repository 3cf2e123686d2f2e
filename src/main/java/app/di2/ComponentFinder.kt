/*
 * Finds the nearest ancestor fragment, or failing that the hosting activity, that is an instance
 * of the requested type. It throws IllegalArgumentException when nothing in that chain matches.
 */
package app.di2

import androidx.fragment.app.Fragment

internal object ComponentFinder {

    @Throws
    fun <T : Any> find(clazz: Class<T>, fragment: Fragment): T {
        var current: Fragment = fragment
        // The starting fragment itself is never tested, only its ancestors and then the activity.
        // A null activity counts as no match.
        while (true) {
            val parentFragment = current.parentFragment
            if (parentFragment == null) {
                val activity = fragment.activity
                if (isInstance(activity, clazz)) {
                    return activity as T
                } else {
                    val message = "No ${clazz.simpleName} was found for ${fragment.javaClass.canonicalName}"
                    throw IllegalArgumentException(message)
                }
            } else if (isInstance(parentFragment, clazz)) {
                return parentFragment as T
            } else {
                current = parentFragment
            }
        }
    }

    private fun isInstance(obj: Any?, clazz: Class<*>): Boolean {
        return clazz.isInstance(obj)
    }
}
