/*
 * Pairs a value with its NavType so that any argument can be written into a Bundle under a key the
 * caller picks.
 */
package navigation.args

import android.os.Bundle
import androidx.navigation.NavType

data class NavigationArg<T>(
    private val type: NavType<T>,
    private val value: T,
) {
    fun putInBundle(
        bundle: Bundle,
        key: String,
    ) {
        type.put(
            bundle = bundle,
            key = key,
            value = value,
        )
    }
}
