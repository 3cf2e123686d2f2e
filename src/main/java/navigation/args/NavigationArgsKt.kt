package navigation.args

import android.os.Bundle
import androidx.navigation.NavType

/**
 * An empty map gives an empty Bundle, and each map key becomes its Bundle key.
 */
internal fun Map<String, NavigationArg<*>>.toBundle(): Bundle {
    return Bundle().apply {
        entries.forEach {
            it.value.putInBundle(
                bundle = this,
                key = it.key,
            )
        }
    }
}

internal fun String.stringArg(): NavigationArg<String?> {
    return NavigationArg(
        type = NavType.StringType,
        value = this,
    )
}
