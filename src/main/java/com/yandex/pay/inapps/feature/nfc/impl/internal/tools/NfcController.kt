/*
 * Ties the NFC adapter to the lifecycle of one activity. onResume registers an adapter-state
 * receiver, maps its stream into states and, if a scan is armed, turns on reader mode. onPause
 * stops the collection, unregisters the receiver and turns reader mode off. startListening arms a
 * scan, and onTagDiscovered reads the card through IsoDep and EmvCardReader, publishes the result
 * on results and disarms. The fields activity and isListening carry state between these calls, so
 * a scan armed while paused starts at the next onResume.
 */
package com.yandex.pay.inapps.feature.nfc.impl.internal.tools

import android.app.Activity
import android.content.Context
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.yandex.pay.inapps.feature.nfc.api.models.NfcResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import payment.nfc.NfcAdapterState
import payment.nfc.NfcEnableReceiver

/**
 * The NFC card reader of one payment activity: it follows the activity's lifecycle and, once the
 * scanner has called startListening, holds the adapter in reader mode while the activity is
 * resumed, until a card is read. States as the scanner shows them: OffState, no NFC hardware;
 * OnState, NFC is off (the scanner asks to turn it on); TurningOnState, waiting for a card;
 * TurningOffState, reading a card.
 */
class NfcController(context: Context) : DefaultLifecycleObserver, NfcAdapter.ReaderCallback {

    /**
     * Registering and unregistering both go through this one context, which unregisterReceiver
     * needs in order to match the registration.
     */
    private val context = context.applicationContext
    /**
     * Null on devices without NFC; then every callback returns early and states stays OffState.
     */
    private val adapter: NfcAdapter? = NfcAdapter.getDefaultAdapter(this.context)
    private val states = MutableStateFlow<NfcAdapterState>(NfcAdapterState.OffState)
    /**
     * One spare slot lets tryEmit succeed without suspending; with no replay, a result emitted
     * while nothing collects is dropped.
     */
    private val results = MutableSharedFlow<NfcResult>(extraBufferCapacity = 1)

    private var activity: Activity? = null
    private var receiver: NfcEnableReceiver? = null
    private var stateJob: Job? = null
    /**
     * Kept across pauses so that onResume can restore reader mode; cleared only after a successful
     * read.
     */
    private var isListening = false

    fun startListening() {
        isListening = true
        // Each scan starts from the adapter's state, not from the read that ended the last one.
        adapter?.let { states.value = stateOf(it.isEnabled) }
        activity?.let(::enableReaderMode)
    }

    fun nfcStates(): Flow<NfcAdapterState> = states

    fun nfcResults(): Flow<NfcResult> = results

    override fun onResume(owner: LifecycleOwner) {
        val adapter = adapter ?: return
        // The observer must be added to an Activity's lifecycle, because any other owner fails
        // this cast.
        val activity = owner as Activity
        this.activity = activity
        // The adapter may have been switched in the settings while the activity was paused.
        val receiver = NfcEnableReceiver(adapter.isEnabled).also { receiver = it }
        receiver.attachScope(owner.lifecycleScope)
        ContextCompat.registerReceiver(
            context, receiver, NfcEnableReceiver.adapterStateFilter, ContextCompat.RECEIVER_NOT_EXPORTED,
        )
        stateJob = owner.lifecycleScope.launch {
            receiver.state.collect { isEnabled -> states.value = stateOf(isEnabled) }
        }
        if (isListening) enableReaderMode(activity)
    }

    override fun onPause(owner: LifecycleOwner) {
        // Stopping the collection before unregistering keeps states from changing after the pause.
        stateJob?.cancel()
        receiver?.let {
            it.detachScope()
            context.unregisterReceiver(it)
        }
        receiver = null
        activity = null
        adapter?.disableReaderMode(owner as Activity)
    }

    override fun onTagDiscovered(tag: Tag) {
        val isoDep = IsoDep.get(tag) ?: return
        states.value = NfcAdapterState.TurningOffState
        // An exception from connect, from a transceive or from the reader becomes null. The state
        // then returns to waiting and reader mode stays on for another tap.
        val result = runCatching {
            isoDep.use {
                it.connect()
                EmvCardReader(it::transceive).read()
            }
        }.getOrNull()
        if (result == null) {
            states.value = NfcAdapterState.TurningOnState
            return
        }
        // Cleared first, so that a later onResume does not turn reader mode back on for a finished
        // scan.
        isListening = false
        activity?.let { adapter?.disableReaderMode(it) }
        results.tryEmit(result)
    }

    /** Waiting for a card while NFC is on; asking to turn it on while it is off. */
    private fun stateOf(isEnabled: Boolean): NfcAdapterState =
        if (isEnabled) NfcAdapterState.TurningOnState else NfcAdapterState.OnState

    private fun enableReaderMode(activity: Activity) {
        adapter?.enableReaderMode(activity, this, READER_FLAGS, null)
    }

    private companion object {
        /**
         * Polls only NFC-A and NFC-B tags, skips the platform's NDEF check and mutes its sounds.
         */
        const val READER_FLAGS = NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or
            NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK or NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS
    }
}
