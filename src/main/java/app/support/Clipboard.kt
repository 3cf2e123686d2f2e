/*
 * Extension that sets text as the primary clip, replacing any clip already there.
 */
package app.support

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Puts text on the system clipboard as plain text.
 */
internal fun Context.copyToClipboard(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The label is empty, so the text alone is the clip's content.
    clipboard.setPrimaryClip(ClipData.newPlainText("", text))
}
