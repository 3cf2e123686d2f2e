package mapper

import language.Language
import settings.LanguageSetting

/**
 * Маппер [LanguageSetting] в [Language]; для [LanguageSetting.SYSTEM] язык не задаётся (`null`).
 */
internal fun LanguageSetting.toLanguage() = when (this) {
    // The when is exhaustive, so a new setting fails compilation here.
    LanguageSetting.SYSTEM -> null
    LanguageSetting.RU -> Language.RU
    LanguageSetting.EN -> Language.EN
}
