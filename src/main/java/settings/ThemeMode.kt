/*
 * AppSettings starts with SYSTEM; LIGHT and DARK fix the mode.
 */
package settings

/**
 * Night mode of the SDK's screens; [SYSTEM] follows the device.
 */
enum class ThemeMode {
    SYSTEM,
    LIGHT,
    DARK,
}
