package ui.split

/**
 * Holds only the upgraded flag, so equality compares just that flag.
 */
internal data class SplitInfoUiState(
    val isUpgraded: Boolean,
)
