/*
 * Reports whether the device has an NFC module, as "true" or "false" under is_supported.
 */
package app.nfc.feature

internal class IsSupportedFeature(isSupported: Boolean) : NfcReaderFeature(
    name = "nfc_reader_feature_is_supported",
    params = mapOf("is_supported" to isSupported.toString()),
    description = "Присутствие Nfc модуля на девайсе"
)
