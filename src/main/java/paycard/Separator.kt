/*
 * A single shared list row with no data, compared by identity.
 */
package paycard

internal object Separator : ListItem
