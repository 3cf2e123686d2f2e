package repository

import kotlinx.coroutines.Deferred
import state2.CachingRepository

/**
 * Starts the repository's load for key, or joins the one already cached, without waiting for it.
 */
suspend fun <KEY, DATA> CachingRepository<KEY, DATA>.fetch(key: KEY): Deferred<Result<DATA>> = getData(key)
