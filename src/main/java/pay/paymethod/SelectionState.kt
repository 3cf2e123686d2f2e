package pay.paymethod

/**
 * Selection state for the item
 */
public enum class SelectionState { SELECTED, UNSELECTED, LOCKED; }
