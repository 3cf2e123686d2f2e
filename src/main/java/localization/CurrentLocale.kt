package localization

import android.content.Context
import java.util.Locale

/**
 * The locale the context's resources are shown in (the payment activity applies the SDK's locale
 * to its own resources).
 */
internal fun currentLocale(context: Context): Locale = context.resources.configuration.locales[0]
