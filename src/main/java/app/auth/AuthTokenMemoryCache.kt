package app.auth

/**
 * Holds a token in memory; the volatile field makes each write visible to other threads.
 */
internal class AuthTokenMemoryCache {

    @Volatile
    private var token: String? = null

    fun clear() {
        token = null
    }

    fun getToken(): String? = token

    fun setToken(value: String) {
        token = value
    }
}
