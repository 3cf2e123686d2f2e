/*
 * Public enum with one device-following choice and two fixed languages.
 */
package com.yandex.pay.inapps

/**
 * Language of the payment screens. [SYSTEM] follows the device language.
 */
public enum class Locale {
    SYSTEM,
    RU,
    EN,
}
