/*
 * Turns a repository banks view state into the bank selection screen state. Only the main mode
 * depends on the input; the lists and the search field always start out empty.
 */
package app.banks

import app.banks2.BanksViewState
import banklist.BankListItem
import banks.BankListItem as BanksByLetterContract
import com.yandex.pay.inapps.base.presentation.views.contact.ContactEditText

data class BankSelectionState(
    val mainState: MainState,
    val popularBanksList: List<BankListItem.BankItem>?,
    val banksByLetterContractList: List<BanksByLetterContract>,
    val searchingBankText: ContactEditText.EditTextState
) {
    enum class MainState {
        BANKS, LOADING, ERROR
    }

    companion object {
        /**
         * Even for a Data state, no banks are copied in: popular banks stay null and the by-letter
         * list stays empty.
         */
        fun fromRepositoryState(state: BanksViewState.State): BankSelectionState =
            BankSelectionState(
                mainState = toMainState(state),
                popularBanksList = null,
                banksByLetterContractList = emptyList(),
                searchingBankText = ContactEditText.EditTextState("", ContactEditText.ErrorState.NoError)
            )

        /**
         * Idle and Failure both give ERROR, Data gives BANKS and Loading gives LOADING.
         */
        private fun toMainState(state: BanksViewState.State) = when (state) {
            is BanksViewState.State.Data -> MainState.BANKS
            BanksViewState.State.Idle,
            BanksViewState.State.Failure -> MainState.ERROR
            BanksViewState.State.Loading -> MainState.LOADING
        }
    }
}
