package language

/**
 * Язык локали:
 * RU - русский
 * EN - английский
 */
internal enum class Language(val value: String) {
    /**
     * value holds the lowercase code, unlike the uppercase constant name.
     */
    RU(value = "ru"),
    EN(value = "en")
}
