/*
 * Parameterless singleton that marks the NFC scan screen being opened.
 */
package app.nfc.feature

internal object NfcScannerOpenedFeature : NfcReaderFeature(
    name = "nfc_reader_feature_nfc_scanner_opened",
    description = "Открыт экран Nfc"
)
