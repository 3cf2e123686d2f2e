/*
 * A list row for a user's SBP token, with a bank name, an optional logo and an optional
 * background.
 */
package paycard

internal data class UserSbpToken(
    val id: String,
    val logoUrl: String?,
    val bankName: String,
    val background: CardBackground?,
) : ListItem
