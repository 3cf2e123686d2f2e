/*
 * Sealed ConfigBase base of the NFC reader features; params default to empty, and the description
 * stays private.
 */
package app.nfc.feature

import app.core.ConfigBase

sealed class NfcReaderFeature(
    override val name: String,
    override val params: Map<String, String> = emptyMap(),
    private val description: String
) : ConfigBase()
