/*
 * Turns maps of typed navigation arguments into Bundles, with helpers that wrap strings and
 * Parcelables as arguments.
 */
package navigation.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavType

internal fun Map<String, NavigationArg<*>>.toBundle(): Bundle {
    return Bundle().apply {
        // Each map entry writes itself under its own key, so one Bundle can mix argument types.
        entries.forEach {
            it.value.putInBundle(
                bundle = this,
                key = it.key,
            )
        }
    }
}

/**
 * The result is typed as a nullable string to match NavType.StringType, even though the receiver
 * is never null.
 */
internal fun String.stringArg(): NavigationArg<String?> {
    return NavigationArg(
        type = NavType.StringType,
        value = this,
    )
}

/**
 * Reified T lets the ParcelableType be built from the receiver's class at each call site.
 */
internal inline fun <reified T : Parcelable> T.parcelableArg(): NavigationArg<T> {
    return NavigationArg(
        type = NavType.ParcelableType(T::class.java),
        value = this,
    )
}
