package app.cashback

import androidx.core.view.isVisible
import app.ui.binding.EntryItemBinding
import cashback2.CashbackListContentState
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal object EntryDelegateConfig {

    /**
     * Runs on every bind. Each branch must set plusPointsView fully, because a recycled holder
     * keeps what the previous item left.
     */
    fun configure(builder: AdapterDelegateViewBindingViewHolder<CashbackItem, EntryItemBinding>) {
        builder.bind {
            val plusPointsView = builder.binding.plusPointsView
            val viewState = builder.item.viewState
            when (viewState) {
                // Loading hides the points view, so a recycled row shows no values from an earlier
                // item.
                CashbackListContentState.StateView.LOADING -> plusPointsView.isVisible = false
                CashbackListContentState.StateView.LIMIT_INFO -> {
                    builder.item.pointsInfo
                    throw NullPointerException()
                }
                CashbackListContentState.StateView.PAYMENT -> {
                    plusPointsView.setLimitVisible(false)
                    builder.item.pointsInfo
                    throw NullPointerException()
                }
                CashbackListContentState.StateView.PAYMENT_AND_CARD -> {
                    plusPointsView.setLimitVisible(
                        false
                    )
                    builder.item.pointsInfo
                    throw NullPointerException()
                }

                CashbackListContentState.StateView.LIMIT_REACHED -> {
                    builder.item.pointsInfo
                    throw NullPointerException()
                }
            }
        }
    }

}
