/*
 * AppSettings starts from SYSTEM until setLanguageOverlay sets another value.
 */
package settings

/**
 * Language of the SDK's screens; [SYSTEM] keeps the device language.
 */
enum class LanguageSetting {
    SYSTEM,
    RU,
    EN,
}
