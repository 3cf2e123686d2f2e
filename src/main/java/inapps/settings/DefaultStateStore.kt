/*
 * BeltaNoStore subclass that always starts from BankLogosUiState.Empty as its initial value.
 */
package inapps.settings

import app.paymentcards.BeltaNoStore
import com.yandex.pay.uistate.BankLogosUiState

class DefaultStateStore : BeltaNoStore(BankLogosUiState.Empty)
