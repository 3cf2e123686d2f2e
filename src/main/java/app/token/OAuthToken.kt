package app.token

@JvmInline
internal value class OAuthToken(val value: String) {

    /**
     * Empty companion, so extensions can be declared on OAuthToken.Companion.
     */
    internal companion object
}
