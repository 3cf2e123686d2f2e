/*
 * Read-only contract exposing one Boolean NFC flag, which implementations supply.
 */
package app.nfc2

/**
 * Whether the device has NFC hardware.
 */
internal interface NfcHardwareContract {
    val isEnabled: Boolean
}
