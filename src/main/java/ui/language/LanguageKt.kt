/*
 * Maps the user's language setting to a Language. Explicit choices map directly, while SYSTEM is
 * resolved from the language code of the device's default locale.
 */
package ui.language

import java.util.Locale
import language.Language
import settings.LanguageSetting

internal fun LanguageSetting.toLanguage(): Language {
    return when (this) {
        LanguageSetting.SYSTEM -> detectSystemLanguage()
        LanguageSetting.RU -> Language.RU
        LanguageSetting.EN -> Language.EN
    }
}

// Any system language other than English falls back to Russian.
private fun detectSystemLanguage(): Language {
    return when (Locale.getDefault().language) {
        Language.EN.value -> Language.EN
        else -> Language.RU
    }
}
