/*
 * Parameterless singleton that marks a card being recognised successfully.
 */
package app.nfc.feature

internal object SuccessScanFeature : NfcReaderFeature(
    name = "nfc_reader_feature_success_scan",
    description = "Успешное распознавание"
)
