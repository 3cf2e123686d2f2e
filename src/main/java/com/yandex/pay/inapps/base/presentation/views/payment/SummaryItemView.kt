/*
 * Renders the payment sheet's order summary row from a SummaryItemStateView assigned to state, and
 * every assignment re-renders through the setter. NORMAL fills the merchant, product-count and
 * discount parts and the total price. LOADING blanks the total and the label container through
 * alpha and hides the accessory image. Any other state leaves the views unchanged. When the
 * selected discount type has an entry, the original sum is struck through and the total uses the
 * discounted sum; otherwise the total is the plain order sum.
 */
package com.yandex.pay.inapps.base.presentation.views.payment

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.summary.SummaryItemStateView
import app.ui.binding.SummaryItemBinding
import app.ui.util.currentLocale
import app.ui.util.hide
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import language.PluralRes
import ui.animation.fadeIn
import ui.animation.fadeOut
import java.util.Currency

/**
 * A view that displays summary of paymentSheet.
 */
class SummaryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = SummaryItemBinding.inflate(LayoutInflater.from(context), this)

    @Volatile
    var state: SummaryItemStateView = SummaryItemStateView.empty
        set(value) {
            field = value
            renderState(value)
        }

    private fun renderState(state: SummaryItemStateView) = when (state.summaryState) {
        SummaryItemStateView.SummaryState.NORMAL -> {
            renderContent(state)
            renderTotal(state)
        }
        SummaryItemStateView.SummaryState.LOADING -> {
            // LOADING sets alpha directly with no animation, and the fadeIn calls on the NORMAL
            // path bring these views back.
            binding.totalText.alpha = 0f
            binding.labelContainer.alpha = 0f
            binding.cardItemAccessoryImage.hide()
        }
        else -> {
        }
    }

    private fun renderContent(state: SummaryItemStateView) = with(binding) {
        labelContainer.fadeIn()

        // Looked up by selectedDiscountType, and a type with no entry yields null, which takes the
        // no-discount branch.
        val discount = state.discountsMap[state.selectedDiscountType]

        if (discount != null) {
            // The lambda copies the value it receives and replaces only its discount.
            binding.splitDiscountView.updateDiscount {
                it.copy(discount = discount.discount)
            }

            splitDiscountView.fadeIn()
            // Assigning the flag outright replaces orderSum's other paint flags and strikes
            // through the pre-discount sum.
            orderSum.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG

            // Currency.getInstance throws IllegalArgumentException when currencyCode's string is
            // not an ISO 4217 code.
            val orderSumFormatted = state.orderSum.formatWithCurrency(
                currency = Currency.getInstance(state.currencyCode.toString()),
                locale = orderSum.context.currentLocale(),
            )

            orderSum.text = orderSumFormatted
            orderSum.visibility = View.VISIBLE
            orderSumLine.visibility = View.VISIBLE
        } else {
            orderSum.visibility = View.GONE
            orderSumLine.visibility = View.GONE
            splitDiscountView.fadeOut()
        }

        if (state.merchantName != null) {
            merchantNameText.visibility = View.VISIBLE
            merchantIcon.visibility = View.VISIBLE
            merchantNameText.text = state.merchantName
        } else {
            merchantNameText.visibility = View.GONE
            merchantIcon.visibility = View.GONE
            merchantNameText.text = ""
        }

        // Example: countProducts 3 is passed as both quantity and format argument. Zero or less
        // hides the count and the accessory image, and also merchantIcon even if a merchant name
        // was shown above.
        if (state.countProducts > 0) {
            countProductsText.text = resources.getQuantityString(
                PluralRes.PRODUCTS,
                state.countProducts,
                state.countProducts,
            )
            countProductsText.visibility = View.VISIBLE
            cardItemAccessoryImage.isVisible = true
        } else {
            merchantIcon.visibility = View.GONE
            countProductsText.text = ""
            countProductsText.visibility = View.GONE
            cardItemAccessoryImage.isVisible = false
        }

        // The clickable flag is applied through isEnabled, not isClickable.
        isEnabled = state.clickable
    }

    private fun renderTotal(state: SummaryItemStateView) {
        binding.totalText.fadeIn()

        val discount = state.discountsMap[state.selectedDiscountType]

        // The total prefers the discount's discountedOrderSum and falls back to orderSum when
        // there is no discount or that value is null.
        val price = discount?.discountedOrderSum ?: state.orderSum

        val priceFormatted = price.formatWithCurrency(
            currency = Currency.getInstance(state.currencyCode.toString()),
            locale = context.currentLocale(),
        )

        binding.totalText.text = priceFormatted
    }

    /**
     * Passes each touch event with this view to DetectTouchUtils.viewOnTouch, then returns the
     * normal ConstraintLayout dispatch result.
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
}
