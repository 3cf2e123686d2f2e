/*
 * Parameterless singleton that marks a scan cancelled by navigating back.
 */
package app.nfc.feature

internal object CancelScanByNavigationFeature : NfcReaderFeature(
    name = "nfc_reader_feature_cancel_scan_by_navigation",
    description = "Процесс сканирования прерван переходом назад"
)
