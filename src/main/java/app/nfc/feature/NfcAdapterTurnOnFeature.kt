/*
 * Parameterless singleton that marks the NFC adapter being switched on.
 */
package app.nfc.feature

internal object NfcAdapterTurnOnFeature : NfcReaderFeature(
    name = "nfc_reader_feature_nfc_adapter_turn_on",
    description = "Nfc adapter включен"
)
