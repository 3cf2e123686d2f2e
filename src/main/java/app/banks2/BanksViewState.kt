package app.banks2

import payments.banks.AvailablePaymentsBank
import state2.StateHolder

/**
 * Starts in Idle, before any fetch is requested.
 */
class BanksViewState : StateHolder<BanksViewState.State>(State.Idle) {

    sealed interface State {

        /**
         * True only for Data with a non-empty banksSet; Idle, Loading and Failure always report
         * false.
         */
        val hasBanks: Boolean
            get() = this is Data && banksSet.isNotEmpty()

        /**
         * Initial state. Nothing is fetched, yet
         */
        object Idle : State

        /**
         * Requesting data.
         */
        object Loading : State

        /**
         * Data fetching failed.
         */
        object Failure : State

        /**
         * Data fetching succeeded.
         * @param banksSet full set of banks, both popular and non-popular
         * @param popularBanksSet subset of popular banks
         */
        data class Data(
            val banksSet: Set<AvailablePaymentsBank>,
            val popularBanksSet: Set<AvailablePaymentsBank>
        ) : State
    }
}
