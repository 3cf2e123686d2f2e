/*
 * Adapts a disk LRU store to the Cache interface by hashing each string key to a SHA-256 hex name.
 * Each entry holds two files, metadata at index 0 and data at index 1. Snapshots and editors wrap
 * the store's own objects, so reads, edits, commits and closes go straight to the store.
 */
package cache

import jj.j0

import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

internal class DiskCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    journalScope: j0,
) : Cache {

    /**
     * entryCount = 2 must match the two file indices in the companion object.
     */
    private val journal = DiskLruStore(
        fileSystem = fileSystem,
        directoryPath = directory,
        journalScope = journalScope,
        maxSize = maxSize,
        appVersion = 1,
        entryCount = 2,
    )

    /**
     * Any key becomes a fixed 64-character hex name, so it is usable as a file name, and equal
     * keys reach the same entry.
     */
    private fun String.keyHash(): String {
        return encodeUtf8().sha256().hex()
    }

    override operator fun get(key: String): Cache.Snapshot? {
        return journal[key.keyHash()]?.let {
            DiskCacheSnapshot(it)
        }
    }

    override fun edit(key: String): Cache.Editor? {
        return journal.edit(key.keyHash())?.let {
            DiskCacheEditor(it)
        }
    }

    private class DiskCacheEditor(private val editor: DiskLruStore.Editor) : Cache.Editor {
        override val data: Path get() = editor.file(DATA_INDEX)
        override val metadata: Path get() = editor.file(METADATA_INDEX)
        /**
         * Yields null whenever the store's commit yields no snapshot.
         */
        override fun commit(): Cache.Snapshot? {
            return editor.commit()?.let { DiskCacheSnapshot(it) }
        }

        override fun abort() {
            editor.abort()
        }
    }

    private class DiskCacheSnapshot(private val snapshot: DiskLruStore.Snapshot) : Cache.Snapshot {
        override val data: Path get() = snapshot.file(DATA_INDEX)
        override val metadata: Path get() = snapshot.file(METADATA_INDEX)

        override fun close() {
            snapshot.close()
        }

        override fun edit(): Cache.Editor? {
            return snapshot.edit()?.let { DiskCacheEditor(it) }
        }
    }

    companion object {
        private const val METADATA_INDEX = 0
        private const val DATA_INDEX = 1
    }
}
