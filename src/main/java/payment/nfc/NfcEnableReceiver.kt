/*
 * Turns NFC adapter state broadcasts into a boolean StateFlow that starts from the caller's
 * initial value. Register it with adapterStateFilter and call attachScope first. Each update is
 * emitted from a coroutine launched in the attached scope, so while no scope is attached, as after
 * detachScope, broadcasts change nothing.
 */
package payment.nfc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class NfcEnableReceiver(
    isNfcEnabled: Boolean
): BroadcastReceiver() {

    /**
     * Being a StateFlow, a repeated equal value, such as true after TURNING_ON and then ON,
     * reaches collectors only once.
     */
    private val mutableState = MutableStateFlow(isNfcEnabled)
    val state: StateFlow<Boolean> = mutableState

    private var scope: CoroutineScope? = null

    fun attachScope(scope: CoroutineScope) {
        this.scope = scope
    }

    fun detachScope() {
        scope = null
    }

    companion object {
        /**
         * A getter, so each access builds a new IntentFilter.
         */
        val adapterStateFilter: IntentFilter get() = IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)
    }

    override fun onReceive(context: Context?, intent: Intent) {
        if (intent.action.equals(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)) {
            // Transitional states are reported as the state being entered
            when(intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_OFF)) {
                // A missing extra falls back to STATE_OFF and yields false; any other state value
                // is ignored.
                NfcAdapter.STATE_OFF ->
                    scope?.launch {
                        mutableState.emit(false)
                    }
                NfcAdapter.STATE_ON ->
                    scope?.launch {
                        mutableState.emit(true)
                    }
                NfcAdapter.STATE_TURNING_ON ->
                    scope?.launch {
                        mutableState.emit(true)
                    }
                NfcAdapter.STATE_TURNING_OFF ->
                    scope?.launch {
                        mutableState.emit(false)
                    }
            }
        }
    }
}
