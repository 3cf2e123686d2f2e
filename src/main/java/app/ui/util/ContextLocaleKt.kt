/*
 * Reads the first locale in a context's resource configuration.
 */
package app.ui.util

import android.content.Context
import java.util.Locale

/**
 * The locale the context's resources are configured with; the payment activity sets it from the
 * language the merchant app chose.
 */
val Context.locale: Locale
    /**
     * The getter is renamed for Java so it does not clash with the getLocale function below.
     */
    @JvmName("localeOf")
    get() = resources.configuration.locales[0]

fun Context.getLocale(): Locale = locale
