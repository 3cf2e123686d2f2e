/*
 * Parameterless singleton that marks the user bringing a card near.
 */
package app.nfc.feature

internal object CardDetectedFeature : NfcReaderFeature(
    name = "nfc_reader_feature_card_detected",
    description = "Пользователь поднес карту"
)
