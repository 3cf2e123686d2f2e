/*
 * List item state, identified by id for diffing.
 */
package app.splitview

interface ListItemState {
    val id: String
}
