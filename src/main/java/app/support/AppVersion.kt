/*
 * Reads the app's versionName from PackageManager, passing no extra flags.
 */
package app.support

import android.content.Context

internal inline val Context.versionName: String get() {
    return packageManager.getPackageInfo(packageName, 0)
        .versionName
}
