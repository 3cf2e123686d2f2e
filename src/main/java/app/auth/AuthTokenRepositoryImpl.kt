package app.auth

internal class AuthTokenRepositoryImpl(
    private val authTokenMemoryCache: AuthTokenMemoryCache,
    private val authTokenFileCache: AuthTokenFileCache,
) : AuthTokenRepository {

    // Falls back to the file cache and keeps a loaded token in memory.
    override val token: String?
        get() {
            return authTokenMemoryCache.getToken()
                ?: authTokenFileCache.loadToken()?.also(authTokenMemoryCache::setToken)
        }

    /**
     * Memory is updated first, so reads see the new token before the file write lands.
     */
    override fun setToken(token: String) {
        authTokenMemoryCache.setToken(token)
        authTokenFileCache.saveToken(token)
    }

    /**
     * Both caches are cleared; otherwise an empty memory cache would reload the old token from
     * file.
     */
    override fun clear() {
        authTokenMemoryCache.clear()
        authTokenFileCache.clear()
    }
}
