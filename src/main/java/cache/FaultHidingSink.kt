package cache

import java.io.IOException

import okio.Buffer
import okio.ForwardingSink
import okio.Sink

/**
 * A sink that never throws [IOExceptions][IOException]. Instead, they are reported by [onError].
 *
 * Once the delegate throws an [IOException], further writes are skipped.
 */
internal class FaultHidingSink(sink: Sink, private val onError: (IOException) -> Unit) : ForwardingSink(sink) {
    /**
     * Once set this never resets, so all later writes are discarded; close and flush still reach
     * the delegate after a failure.
     */
    private var failed = false
    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }

    override fun write(source: Buffer, byteCount: Long) {
        // Discard the bytes once the delegate has failed
        if (failed) {
            // Skipping drains the caller's buffer as a successful write would.
            return source.skip(byteCount)
        }

        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }
}
