/*
 * Caches one running or finished load per key. getData reuses that load, or load starts a new one
 * under a mutex when forced or absent, and a failed Result drops its own entry so later calls
 * retry.
 */
package state2

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Репозиторий, кеширующий по ключу запущенную загрузку данных.
 * Загрузка, завершившаяся ошибкой, удаляется из кеша.
 */
abstract class OldSchoolRepository<KEY, DATA>(
    private val appScope: CoroutineScope,
) {
    private val cache = ConcurrentHashMap<KEY, Deferred<Result<DATA>>>()
    private val loadingAccessMutex = Mutex()

    protected abstract suspend fun loadData(key: KEY): Result<DATA>

    suspend fun getData(
        key: KEY,
        loadIfNeed: Boolean = false,
    ): Deferred<Result<DATA>> =
        if (loadIfNeed) load(key, true)
        else getCached(key) ?: load(key, false)

    private fun getCached(key: KEY): Deferred<Result<DATA>>? {
        return cache[key]
    }

    private suspend fun load(
        key: KEY,
        loadIfNeed: Boolean,
    ): Deferred<Result<DATA>> = loadingAccessMutex.withLock {
        // Checking the cache again inside the lock stops two callers from starting duplicate loads
        // for one key.
        val cachedOrLoad = when {
            loadIfNeed ->
                null

            else -> getCached(key = key)
        }
        lateinit var deferred: Deferred<Result<DATA>>
        // LAZY start lets deferred be assigned before the body runs, since the failure handler
        // reads it.
        cachedOrLoad ?: appScope.async(
            context = Dispatchers.IO,
            start = CoroutineStart.LAZY,
        ) {
            loadData(key).onFailure {
                // Removes the entry only if it is still this Deferred, leaving a newer forced load
                // in place.
                cache.remove(key, deferred)
            }
        }.also {
            deferred = it
            cache[key] = it
            it.start()
        }
    }
}

/**
 * The name the repositories extend.
 */
typealias CachingRepository<KEY, DATA> = OldSchoolRepository<KEY, DATA>
