/*
 * Names four NFC adapter states: on, off and the two transitions.
 */
package payment.nfc

interface NfcAdapterState {
    object OnState: NfcAdapterState
    object OffState: NfcAdapterState
    object TurningOnState: NfcAdapterState
    object TurningOffState: NfcAdapterState
}
