/*
 * Abstract state holder whose state is a BankLogosUiState given by subclasses.
 */
package app.paymentcards

import app.models.BankLogosUiState
import state2.StateHolder

abstract class BeltaNoStore(
    initialState: BankLogosUiState,
) : StateHolder<BankLogosUiState>(initialState)
