/*
 * Marks rows shown in the card list, including the add-card row.
 */
package paycard

internal sealed interface ListItem {
    object AddCard : ListItem
}
