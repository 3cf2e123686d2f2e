/*
 * Full screen state the fragment renders, pairing the description texts with the 3DS web view
 * state.
 */
package inapps.sollavia

data class State(
    val description: Description,
    val sollaViaUiState: SollaViaUiState,
)
