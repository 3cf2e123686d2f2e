/*
 * Runs the given block only when isDebug() reports a debug build.
 */
package app.support

internal inline fun runDebug(debug: () -> Unit) {
    if (isDebug()) debug()
}
