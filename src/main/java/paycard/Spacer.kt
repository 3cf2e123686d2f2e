/*
 * Another single shared list row with no data, distinct from Separator.
 */
package paycard

internal object Spacer : ListItem
