/*
 * Holds the process-wide language and theme; language is set only through setLanguageOverlay, and
 * locale and current both return it.
 */
package settings

/**
 * Language and theme of the SDK's screens for the process. The payment activity stores the values
 * its launching intent carries.
 */
object AppSettings {

    @Volatile
    var languageSetting: LanguageSetting = LanguageSetting.SYSTEM
        private set

    /**
     * Unlike the language, the theme can be assigned directly.
     */
    @Volatile
    var themeMode: ThemeMode = ThemeMode.SYSTEM

    val locale: LanguageSetting
        get() = languageSetting

    fun current(): LanguageSetting = languageSetting

    fun setLanguageOverlay(setting: LanguageSetting) {
        languageSetting = setting
    }
}
