package app.token

@JvmInline
value class OAuthToken(val value: String) {

    companion object {
        fun of(value: String): OAuthToken = OAuthToken(validate(value))

        /**
         * Returns the raw token; a blank one is no token.
         */
        fun validate(value: String): String {
            require(value.isNotBlank()) { "empty oauth token" }
            return value
        }
    }
}
