package app.nfc2

import android.content.Context
import android.nfc.NfcAdapter

internal class NfcHardwareContractImpl(
    private val context: Context,
) : NfcHardwareContract {

    private var adapter: NfcAdapter? = NfcAdapter.getDefaultAdapter(context)

    // Devices without NFC hardware have no default adapter.
    private val enabled = adapter != null

    /**
     * Fixed at construction and reflects only whether an adapter exists, not whether NFC is
     * switched on.
     */
    override val isEnabled: Boolean
        get() = enabled
}
