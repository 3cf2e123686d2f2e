/*
 * List rows for cards, each carrying an id; a user card adds a bank name plus an optional logo and
 * background, while a pay card requires a background.
 */
package paycard

internal sealed interface CardItem : ListItem {
    val id: String

    data class UserCard(
        override val id: String,
        val logoUrl: String?,
        val cardInfo: String,
        val bankName: String,
        val background: CardBackground?,
    ) : CardItem

    data class PayCard(
        override val id: String,
        val cardInfo: String,
        val background: CardBackground,
    ) : CardItem
}
