/*
 * Drives a bank-picker screen. It mirrors a repository's bank-list state into screen state,
 * filters it by a search query, and opens the chosen bank's app with a QR URL read from saved
 * state. The initial state is built from the repository's current value. After that, the combine
 * started in init re-derives the loading, error or bank-list state whenever the query or the
 * repository state changes. Selection checks the repository data, the bank id and qr_url in that
 * order before launching. On a successful launch it dispatches a Selected result through the
 * router; every failure shows a snackbar instead.
 */
package app.banks

import androidx.lifecycle.SavedStateHandle
import app.banks2.BanksViewState
import app.bank.selection.BankSelectionEvent
import banks.BankListItem as BanksByLetterContract
import app.bank.BankAppLauncher
import banklist.BankListItem
import com.yandex.pay.inapps.base.presentation.features.payment.sbp.SelectedBankIdResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import language.CoreStrings
import language.Language
import ui.language.toLanguage
import metrics.ErrorReporter
import app.middleware.AvailablePaymentsBanksMiddleware
import mvibase.RoutedViewModel
import app.navigation.bottomsheet.BottomSheetRouter
import payments.banks.AvailablePaymentsBank
import settings.AppSettings
import snackbar.SnackbarEvent
import snackbar.SnackbarEventSink
import store.IntentContext
import store.StoreContexts
import store.intent
import store.reduce
import viewmodel.ViewModelCreator
import java.util.HashMap

internal class BankSelectionViewModel(
    private val savedStateHandle: SavedStateHandle,
    storeConfig: StoreContexts,
    override val router: BottomSheetRouter,
    private val availablePaymentsBanksMiddleware: AvailablePaymentsBanksMiddleware,
    private val availablePaymentsBanksRepository: BanksViewState,
    private val snackbarDataEmitter: SnackbarEventSink,
    private val metricaReporter: ErrorReporter,
    private val bankLauncher: BankAppLauncher,
) : RoutedViewModel<BankSelectionState, Any>(
    initialState = BankSelectionState.fromRepositoryState(
        state = availablePaymentsBanksRepository.state.value
    ),
    storeConfig = storeConfig,
    router = router,
) {

    /**
     * The empty initial query matches every bank, because contains("") is true, and it keeps the
     * popular-banks section visible until the user types.
     */
    private val searchQuery = MutableStateFlow("")

    init {
        // A missing qr_url is only reported here; onBankSelected checks it again and stops there.
        if (savedStateHandle.get<String>("qr_url") == null) {
            metricaReporter.reportMessage("NullQrUrlOnBankSelection")
        }
        observeAvailableBanks()
    }

    /**
     * combine emits once both flows have a value and again on each later emission of either, so
     * typing and repository updates both rebuild the list; collect suspends inside this intent
     * until the intent is cancelled.
     */
    private fun observeAvailableBanks() = intent {
        combine(searchQuery, availablePaymentsBanksRepository.state) { query, state ->
            when (state) {
                is BanksViewState.State.Data -> loadBanks(state, query)
                BanksViewState.State.Failure -> setErrorState()
                BanksViewState.State.Idle, BanksViewState.State.Loading -> setLoadingState()
                else -> Unit
            }
        }.collect()
    }

    private suspend fun IntentContext<BankSelectionState, Any>.setErrorState() = reduce {
        state.copy(mainState = BankSelectionState.MainState.ERROR)
    }

    private suspend fun IntentContext<BankSelectionState, Any>.setLoadingState() = reduce {
        state.copy(mainState = BankSelectionState.MainState.LOADING)
    }

    private suspend fun IntentContext<BankSelectionState, Any>.loadBanks(
        state: BanksViewState.State.Data,
        query: String,
    ) {
        val map = HashMap<String, MutableList<BankListItem.BankItem>>()
        val systemLanguage = AppSettings.current().toLanguage()
        // Group matching banks by the initial in the system language, falling back to the matched language
        state.banksSet.forEach { bank ->
            val lang = bank.matchLanguage(query) ?: return@forEach
            // The initial comes from the system-language name first, then from the name in the
            // matched language. For example, with system RU, an empty memberNameRus and memberName
            // "Alpha" matched by "al", the bank goes under "A" with the English name.
            var letter: String?
            var bankItem: BankListItem.BankItem
            getInitial(bank.data, systemLanguage).let {
                if (it != null) {
                    letter = it
                    bankItem = bank.toBankItem(lang = systemLanguage)
                    return@let
                }
                val otherInitial = getInitial(bank.data, lang)
                if (otherInitial != null) {
                    letter = otherInitial
                    bankItem = bank.toBankItem(lang = lang)
                    return@let
                }

                letter = null
                bankItem = bank.toBankItem(lang = systemLanguage)
            }

            // A bank whose names give no initial in either language is left out of the grouped
            // list.
            if (letter != null) {
                map.getOrPut(letter!!) { mutableListOf() }.add(bankItem)
            }
        }
        reduce {
            this.state.copy(
                mainState = BankSelectionState.MainState.BANKS,
                popularBanksList = if (query.isEmpty()) state.popularBanksSet.map {
                    it.toBankItem(systemLanguage)
                } else {
                    null
                },
                banksByLetterContractList = map.map { (key, value) ->
                    BanksByLetterContract.Item(key, value)
                },

            )
        }
    }

    /**
     * The displayed name follows the same language as the initial, so an entry grouped by its
     * English initial also shows its English name; the logo is null if any link in the chain is
     * null.
     */
    private fun AvailablePaymentsBank.toBankItem(lang: Language): BankListItem.BankItem {
        return BankListItem.BankItem(
            bankMemberId = BankListItem.BankItem.BankMemberId(data.memberId),
            logoUrl = bankLogo?.circleLogo?.light,
            bankName = when (lang) {
                Language.RU -> data.memberNameRus
                Language.EN -> data.memberName
            }
        )
    }

    /**
     * Returns the first character uppercased as a string, or null for an empty name; "alpha" gives
     * "A".
     */
    private fun getInitial(data: AvailablePaymentsBank.BankData, language: Language): String? {
        val c = when (language) {
            Language.RU -> data.memberNameRus.firstOrNull()
            Language.EN -> data.memberName.firstOrNull()
        }
        return c?.toString()?.uppercase()
    }

    private fun createDefaultSnackbarState(): SnackbarEvent {
        return SnackbarEvent.Show(CoreStrings.ERROR_DEFAULT_MESSAGE)
    }

    /**
     * The English name is checked first, so a query found in both names yields EN; matching
     * ignores case.
     */
    private fun AvailablePaymentsBank.matchLanguage(query: String): Language? {
        return when {
            data.memberName.contains(query, ignoreCase = true) -> Language.EN
            data.memberNameRus.contains(query, ignoreCase = true) -> Language.RU
            else -> null
        }
    }

    fun onBankSelected(id: String) = intent {
        metricaReporter.sendEvent(BankSelectionEvent.BankSelected)

        // This reads the current snapshot, not the combined flow, so a selection made while data
        // is absent takes this branch.
        val state = availablePaymentsBanksRepository.state.value as? BanksViewState.State.Data
        if (state == null) {
            snackbarDataEmitter.emit(SnackbarEvent.defaultShow())
            metricaReporter.reportMessage("SelectedBankWithEmptyRepository")
            return@intent
        }
        val bank = state.banksSet.find { it.data.memberId == id }
        if (bank == null) {
            snackbarDataEmitter.emit(createDefaultSnackbarState())
            metricaReporter.reportMessage("SelectedBankNotFound")
            return@intent
        }
        val qrUrl = savedStateHandle.get<String>("qr_url")
        if (qrUrl == null) {
            metricaReporter.reportMessage("NullQrUrlOnBankSelection")
            snackbarDataEmitter.emit(createDefaultSnackbarState())
            return@intent
        }

        val launched = bankLauncher.openBankApp(
            bank = bank,
            qrUrl = qrUrl
        )
        metricaReporter.sendEvent(BankSelectionEvent.BankLaunched(launched))
        // Only a launch that reports success dispatches a result; otherwise the user gets the
        // default snackbar and no result is sent.
        if (launched) {
            router.dispatchResult(
                SelectedBankIdResult.Selected(
                    id = bank.data.memberId
                )
            )
        } else {
            snackbarDataEmitter.emit(createDefaultSnackbarState())
        }
    }

    fun onCloseClicked() {
        metricaReporter.sendEvent(BankSelectionEvent.ShowScreen)
    }

    /**
     * New data reaches the screen indirectly, through the repository state that
     * observeAvailableBanks combines.
     */
    fun refresh() {
        availablePaymentsBanksMiddleware.triggerUpdate()
    }

    /**
     * The state is reduced first so the field shows the new text, and the emit then re-runs the
     * filtering in observeAvailableBanks.
     */
    fun onSearchTextChanged(text: String) = intent {
        reduce { state.copy(searchingBankText = state.searchingBankText.copy(text = text)) }
        searchQuery.emit(text)
    }

    /**
     * Going back dispatches Cancelled, so the caller receives a result on this path as well as on
     * a successful selection.
     */
    override fun goBack() = intent {
        router.dispatchResult(SelectedBankIdResult.Cancelled)
    }

    fun interface Factory : ViewModelCreator.SavedStateViewModelCreator<BankSelectionViewModel>
}
