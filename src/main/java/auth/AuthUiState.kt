package auth

/**
 * Model that describe data for ui
 */
data class AuthUiState(
    val msg: String,
)
