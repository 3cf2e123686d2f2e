/*
 * Parameterless singleton that marks a scan cancelled through the manual-entry button.
 */
package app.nfc.feature

internal object CancelScanByButtonFeature : NfcReaderFeature(
    name = "nfc_reader_feature_cancel_scan_by_button",
    description = "Процесс сканирования прерван переходом через кнопку - 'Ввести вручную'"
)
