/*
 * On each bind, sets up a cashback row's plus points view from the item's viewState. It stays
 * hidden while loading. Otherwise it is shown and its pointsInfo is passed to setLimitReached or
 * setTextFirstHeader.
 */
package app.cashback

import androidx.core.view.isVisible
import app.ui.binding.EntryItemBinding
import cashback2.CashbackListContentState
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal object EntryDelegateConfig {

    fun configure(builder: AdapterDelegateViewBindingViewHolder<CashbackItem, EntryItemBinding>) {
        builder.bind {
            val plusPointsView = builder.binding.plusPointsView
            val viewState = builder.item.viewState
            // Every state except LOADING dereferences pointsInfo with !!. The item must carry a
            // non-null pointsInfo in those states, or bind throws a NullPointerException.
            when (viewState) {
                CashbackListContentState.StateView.LOADING -> plusPointsView.isVisible = false
                CashbackListContentState.StateView.LIMIT_INFO -> {
                    plusPointsView.isVisible = true
                    plusPointsView.setLimitReached(builder.item.pointsInfo!!)
                }
                // Both payment states call setLimitVisible(false) before showing the view, then
                // set the first header from pointsInfo, so the two branches are identical.
                CashbackListContentState.StateView.PAYMENT -> {
                    plusPointsView.setLimitVisible(false)
                    plusPointsView.isVisible = true
                    plusPointsView.setTextFirstHeader(builder.item.pointsInfo!!)
                }
                CashbackListContentState.StateView.PAYMENT_AND_CARD -> {
                    plusPointsView.setLimitVisible(
                        false
                    )
                    plusPointsView.isVisible = true
                    plusPointsView.setTextFirstHeader(builder.item.pointsInfo!!)
                }

                CashbackListContentState.StateView.LIMIT_REACHED -> {
                    plusPointsView.isVisible = true
                    plusPointsView.setLimitReached(builder.item.pointsInfo!!)
                }
            }
        }
    }

}
