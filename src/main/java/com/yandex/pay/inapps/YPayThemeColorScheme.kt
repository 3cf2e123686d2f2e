/*
 * Public enum with one device-following choice plus fixed light and dark schemes.
 */
package com.yandex.pay.inapps

/**
 * Colour scheme of the payment screens. [SYSTEM] follows the device's night mode.
 */
public enum class YPayThemeColorScheme {
    SYSTEM,
    LIGHT,
    DARK,
}
