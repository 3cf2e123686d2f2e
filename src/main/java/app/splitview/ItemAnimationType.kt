/*
 * Kind of change an item view animates in the list.
 */
package app.splitview

enum class ItemAnimationType { REMOVE, UPDATE, ADD }
