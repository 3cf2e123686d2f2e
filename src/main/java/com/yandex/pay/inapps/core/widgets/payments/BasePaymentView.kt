/*
 * Shows payment methods (cards and SBP tokens) as a vertical list and passes taps on them to the
 * caller. Items go into a DelegatingListAdapter with one delegate per row kind. The card delegate
 * calls onCardClick and the token delegate calls onSbpTokenClick, and each of these invokes its
 * matching public listener if one is set. ItemDiffCallback tells the adapter which old and new
 * items are the same entry when the list is updated.
 */
package com.yandex.pay.inapps.core.widgets.payments

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.AttrRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.DelegatingListAdapter
import adapters.disableChangeAnimations
import app.ui.util.loadDrawable
import cardselection.CardSelectionDelegate
import cardselection.ItemCardSelectionDelegate
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import drawables.DrawableRes2
import dimens.DimenRes2
import pay.paymethod.PaymentListItem
import pay.paymethod.UserCardContract
import pay.paymethod.UserSbpTokenContract
import pay.paymethod.ViewStateHolder
import pay.paymethod.TokenHolder
import ui.plus.InsetDividerDecoration

internal class BasePaymentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defSyleRes: Int = 0,
) : RecyclerView(context, attrs, defSyleRes) {

    /**
     * The method references bind the private handlers, so the public listeners can be replaced at
     * any time without rebuilding the adapter.
     */
    private val adapter = DelegatingListAdapter<PaymentListItem>(
        delegates = arrayOf(
            CardSelectionDelegate.createCardSelectionDelegate(::onCardClick),
            ItemCardSelectionDelegate.createItemCardSelectionDelegate(::onSbpTokenClick)),
        differ = ItemDiffCallback())

    /**
     * Null by default, and then card taps are silently dropped.
     */
    var cardClickListener: ((id: ViewStateHolder.ViewId) -> Unit)? = null
    var sbpTokenClickListener: ((id: TokenHolder.TokenId) -> Unit)? = null

    init {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        background = loadDrawable(context, DrawableRes2.ya_pay_payments_view_drawable)

        val insetMargin = context.resources.getDimensionPixelSize(DimenRes2.ya_pay_inset)

        // The same inset margin is applied on both the left and right of each divider.
        addItemDecoration(InsetDividerDecoration(
            context = context,
            insetLeft = insetMargin,
            insetRight = insetMargin
        ))

        setAdapter(adapter)
        disableChangeAnimations()
    }

    private fun onCardClick(id: ViewStateHolder.ViewId) {
        cardClickListener?.invoke(id)
    }

    private fun onSbpTokenClick(token: TokenHolder.TokenId) {
        sbpTokenClickListener?.invoke(token)
    }

    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        // Every touch event is passed to DetectTouchUtils.viewOnTouch with this view before normal
        // dispatch. Only super's result is returned.
        DetectTouchUtils.viewOnTouch(
            "com.yandex.mobile.ads",
            this,
            me
        )
        return super.dispatchTouchEvent(me)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val isExtender = false

        if (isExtender) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Card items match card items by stateView.id, and token items match token items by
     * viewState.id. Mixed kinds or other item types never match, so a card replaced by a token
     * counts as a removal plus an insertion.
     */
    private inner class ItemDiffCallback : DiffUtil.ItemCallback<PaymentListItem>() {
        override fun areItemsTheSame(
            oldItem: PaymentListItem,
            newItem: PaymentListItem
        ): Boolean = when {
            oldItem is UserCardContract && newItem is UserCardContract -> {
                oldItem.stateView.id == newItem.stateView.id
            }

            oldItem is UserSbpTokenContract && newItem is UserSbpTokenContract -> {
                oldItem.viewState.id == newItem.viewState.id
            }
            else -> false
        }

        /**
         * Content equality relies on the items' own equals, and the lint check on using == here is
         * suppressed.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(
            oldItem: PaymentListItem,
            newItem: PaymentListItem
        ): Boolean = oldItem == newItem
    }
}
