/*
 * Builds an explicit Intent for the given class within ctx.
 */
package app.support

import android.content.Context
import android.content.Intent

internal inline fun <T> newIntent(ctx: Context, clazz: Class<out T>): Intent {
    return Intent(ctx, clazz)
}
