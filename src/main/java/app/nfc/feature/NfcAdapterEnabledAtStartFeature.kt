/*
 * Reports whether the NFC adapter was on when the scan screen opened, as "true" or "false" under
 * is_enabled.
 */
package app.nfc.feature

internal class NfcAdapterEnabledAtStartFeature(isEnabled: Boolean) : NfcReaderFeature(
    name = "nfc_reader_feature_nfc_adapter_enabled_at_start",
    params = mapOf("is_enabled" to isEnabled.toString()),
    description = "Nfc adapter включен при входе на экран сканирования"
)
