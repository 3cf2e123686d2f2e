/*
 * Immutable UI state with one flag that says whether the split is upgraded.
 */
package ui.split

data class SplitInfoUiState(
    val isUpgraded: Boolean,
)
