package app.ui.util

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/**
 * The first locale of the context's configuration: the SDK's own locale where the activity set
 * one, else the device's.
 */
fun Context.getLocale(): Locale =
    ConfigurationCompat.getLocales(resources.configuration)[0] ?: Locale.getDefault()
