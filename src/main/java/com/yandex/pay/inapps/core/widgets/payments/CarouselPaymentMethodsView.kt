/*
 * Shows payment methods in a horizontally scrolling list built on a delegating list adapter. The
 * adapter gets four delegates, and each one is bound to one of the private click handlers at the
 * bottom. Each handler reads the matching public listener property at click time, so listeners can
 * be set or replaced after construction. When a listener is null, that click is dropped. List
 * updates are diffed by the nested callback, which decides item identity by item kind.
 */
package com.yandex.pay.inapps.core.widgets.payments

import adapters.DelegatingListAdapter
import adapters.disableChangeAnimations
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.AttrRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.carousel.CardSelectionDelegates
import app.ui.carousel.NewCardSelectionDelegates
import app.ui.carousel.PaymentTokenDelegates
import app.ui.carousel.SbpTokenDelegates
import app.ui.util.getDimen
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import pay.paymethod.AddNewCardContract
import pay.paymethod.CarouselItem
import pay.paymethod.NewSbpTokenContract
import pay.paymethod.TokenHolder
import pay.paymethod.UserCardContract
import pay.paymethod.UserSbpTokenContract
import pay.paymethod.ViewStateHolder
import resources.R

private typealias OnCardClickListener = (ViewStateHolder.ViewId) -> Unit

private typealias OnNewCardClickListener = () -> Unit

private typealias OnNewSbpTokenSelectedListener = () -> Unit

private typealias OnSbpTokenClickListener = (TokenHolder.TokenId) -> Unit

class CarouselPaymentMethodsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Truncated to whole pixels. The decoration applies it on both sides of every item, so 8 px
     * gives a 16 px gap between neighbours and 8 px at each end.
     */
    private val itemSpacing = context.getDimen(R.dimen.ya_row_space).toInt()

    /**
     * A null listener means the click is ignored; the same holds for the three listeners below.
     */
    var onCardClickListener: OnCardClickListener? = null

    var onSbpTokenClickListener: OnSbpTokenClickListener? = null

    var onNewCardClickListener: OnNewCardClickListener? = null

    var onNewSbpTokenSelectedListener: OnNewSbpTokenSelectedListener? = null

    /**
     * Each delegate receives a bound reference to a private handler rather than to a listener, so
     * it never holds a stale listener.
     */
    private var paymentMethodsAdapter = DelegatingListAdapter(
        delegates = arrayOf(
            CardSelectionDelegates.createCardSelectionDelegate(::onCardClick),
            SbpTokenDelegates.sbpTokenDelegate(::onSbpTokenClick),
            NewCardSelectionDelegates.createCardSelectionDelegate(::onNewCardClick),
            PaymentTokenDelegates.paymentTokenDelegate(::onNewSbpTokenSelected),
        ),
        diffCallback = PaymentItemDiffCallback()
    )

    init {
        // Horizontal and not reversed, so the first item sits at the start edge.
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)

        adapter = paymentMethodsAdapter
        addItemDecoration(object : ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
                outRect.right = itemSpacing
                outRect.left = itemSpacing
            }
        })
        disableChangeAnimations()
    }

    /**
     * The touch event goes to DetectTouchUtils first. Its result is ignored, and the return value
     * always comes from the normal dispatch.
     */
    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.viewOnTouch("com.yandex.mobile.ads", this, me)
        return super.dispatchTouchEvent(me)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (1 == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * The adapter uses this to match old and new items; contents are compared only for pairs this
     * reports as the same.
     */
    private class PaymentItemDiffCallback : DiffUtil.ItemCallback<CarouselItem>() {
        override fun areItemsTheSame(oldItem: CarouselItem, newItem: CarouselItem): Boolean {
            return when {
                oldItem is UserCardContract && newItem is UserCardContract -> {
                    // Two cards are the same item when their view states match.
                    oldItem.getStateView() == newItem.getStateView()
                }

                oldItem is UserSbpTokenContract && newItem is UserSbpTokenContract -> {
                    // Two SBP tokens are the same item when their view states match.
                    oldItem.getViewState() == newItem.getViewState()
                }

                // Any two new-SBP-token entries count as one item, so a replacement is treated as
                // an update rather than a removal plus an insertion. The add-new-card entry below
                // follows the same rule.
                oldItem is NewSbpTokenContract && newItem is NewSbpTokenContract -> {
                    true
                }

                oldItem is AddNewCardContract && newItem is AddNewCardContract -> {
                    true
                }

                else -> {
                    // Items of different kinds never match; for example, a card replaced by an SBP
                    // token is diffed as a removal plus an insertion.
                    false
                }
            }
        }

        /**
         * Relies on the equals of the concrete item types; the annotation silences the lint
         * warning about this comparison.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: CarouselItem, newItem: CarouselItem): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * This handler and the three below only forward their argument to the current listener.
     */
    private fun onCardClick(viewId: ViewStateHolder.ViewId) {
        onCardClickListener?.invoke(viewId)
    }

    private fun onNewCardClick() {
        onNewCardClickListener?.invoke()
    }

    private fun onNewSbpTokenSelected() {
        onNewSbpTokenSelectedListener?.invoke()
    }

    private fun onSbpTokenClick(tokenId: TokenHolder.TokenId) {
        onSbpTokenClickListener?.invoke(tokenId)
    }
}
