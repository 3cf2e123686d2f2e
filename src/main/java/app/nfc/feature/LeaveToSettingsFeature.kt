/*
 * Parameterless singleton that marks the user opening settings to enable NFC.
 */
package app.nfc.feature

internal object LeaveToSettingsFeature : NfcReaderFeature(
    name = "nfc_reader_feature_leave_to_settings",
    description = "пользователь открыл настройки для включения Nfc"
)
