/*
 * Renders a primary action button whose look is driven by one state value. Assigning state calls
 * applyState, which sets colors, clickability and a loading animation from the status, switches
 * between the container and the lone icon by size, and fills the title and subline. Init reads
 * size, title and the inverse-color flag from XML attributes into state, which runs the first
 * apply, and a rounded outline clips the content. updateStatus changes only the status.
 */
package com.yandex.pay.inapps.core.widgets.buttons

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import ja.Colors
import ja.Drawables
import ja.Styleables
import app.ui.util.hide
import app.ui.util.loadViewDrawable
import app.ui.util.show
import nd.Dimens
import app.mainbutton.MainButtonStateView as MainButtonState
import wd.MainButtonBinding

internal class MainButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Declared before state, so the views exist when init first triggers applyState.
     */
    private val binding = MainButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Every assignment reapplies the whole state to the views, even if the value is equal. The
     * initializer does not run the setter, so nothing is applied until init assigns state.
     */
    @Volatile
    var state: MainButtonState = MainButtonState.getDefault()
        set(value) {
            field = value
            applyState(field)
        }

    init {
        background = loadViewDrawable(Drawables.mainButtonBackground)
        // Copying all three attribute values in one assignment runs applyState once, and the other
        // state fields keep their defaults.
        state = state.copy(
            size = readSize(attrs),
            titleText = readText(attrs),
            isInverseColors = readLoading(attrs)
        )

        clipToOutline = true
        outlineProvider = RoundOutlineProvider()
    }

    private fun readSize(attrs: AttributeSet?): MainButtonState.ButtonSize {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            Styleables.MainButton,
            0,
            0
        )
        // A missing size attribute gives 0, the first ButtonSize constant. recycle runs in
        // finally, so the TypedArray is released even if the read throws.
        val sizeValue = try {
            typedArray.getInt(Styleables.MainButton_size, 0)
        } finally {
            typedArray.recycle()
        }
        // An index past the last constant, such as 5, makes getOrNull return null, and error then
        // throws IllegalStateException during construction.
        return MainButtonState.ButtonSize.values().getOrNull(sizeValue)
            ?: error("Unsupported size: $sizeValue")
    }

    private fun readLoading(attrs: AttributeSet?): Boolean {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            Styleables.MainButton,
            0,
            0
        )
        return try {
            typedArray.getBoolean(Styleables.MainButton_inverseColors, false)
        } finally {
            typedArray.recycle()
        }
    }

    private fun readText(attrs: AttributeSet?): String {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            Styleables.MainButton,
            0,
            0
        )
        // getString returns null when the attribute is absent, and the orEmpty after the try turns
        // that into an empty title.
        return try {
            typedArray.getString(Styleables.MainButton_text)
        } finally {
            typedArray.recycle()
        }.orEmpty()
    }

    private fun applyState(state: MainButtonState) {
        // The helpers read the state property, which the setter has already updated, to get the
        // inverse-color flag.
        when (state.buttonState) {
            MainButtonState.ButtonState.ENABLED -> applyEnabled()
            MainButtonState.ButtonState.DISABLED -> applyDisabled()
            MainButtonState.ButtonState.LOADING -> applyLoading()
        }

        when (state.size) {
            MainButtonState.ButtonSize.SMALL -> {
                binding.ypayContainerMainbutton.hide()
                binding.icon.show()
            }
            MainButtonState.ButtonSize.FULL -> {
                binding.ypayContainerMainbutton.show()
                binding.icon.hide()
            }
        }

        binding.title.text = state.titleText

        // A null subline is hidden with GONE so it takes no layout space. Any non-null text, even
        // empty, makes it visible.
        state.sublineText.let { text ->
            if (text == null) {
                binding.subline.visibility = View.GONE
            } else {
                binding.subline.text = text
                binding.subline.visibility = View.VISIBLE
            }
        }
    }

    private fun applyDisabled() {
        binding.title.setTextColor(context.getColor(Colors.disabledText))
        binding.subline.setTextColor(context.getColor(Colors.disabledText))
        isEnabled = false
        isClickable = false
        foreground = null
    }

    private fun applyEnabled() {
        binding.title.setTextColor(
            context.getColor(
                if (state.isInverseColors) {
                    Colors.inverseText
                } else {
                    Colors.mainText
                }
            )
        )
        binding.subline.setTextColor(context.getColor(Colors.sublineText))
        // The background is reloaded on each enabled apply, so a change to isInverseColors shows
        // up the next time state is assigned.
        background = loadViewDrawable(
            if (state.isInverseColors) {
                Drawables.mainButtonInverseBackground
            } else {
                Drawables.mainButtonBackground
            }
        )
        isEnabled = true
        isClickable = true
        foreground = null
    }

    /**
     * Leaves isEnabled, the background and the subline color as the previous apply set them.
     */
    private fun applyLoading() {
        binding.title.setTextColor(
            context.getColor(
                if (state.isInverseColors) {
                    Colors.inverseLoadingText
                } else {
                    Colors.loadingText
                }
            )
        )
        isClickable = false
        // create can return null, in which case the foreground is cleared and nothing animates.
        // Otherwise the animation stays until an enabled or disabled apply sets the foreground to
        // null.
        val drawable = AnimatedVectorDrawableCompat.create(context, Drawables.mainButtonLoadingAnimation)
        foreground = drawable
        drawable?.start()
    }

    fun updateStatus(newStatus: MainButtonState.ButtonState) {
        val oldStatus = state.buttonState
        // Returning early for an equal status avoids a full reapply, which would reload drawables
        // and restart the loading animation.
        if (oldStatus == newStatus) {
            return
        }
        state = state.copy(
            buttonState = newStatus
        )
    }

    // Reports touches to the SafeDK brand-safety tracker.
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

    private inner class RoundOutlineProvider : ViewOutlineProvider() {

        /**
         * Read once when init creates the provider. getOutline uses the view's current size, so
         * the rounded rect follows any resize.
         */
        private val cornerRadius = context.resources.getDimensionPixelSize(Dimens.mainButtonCornerRadius)

        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, cornerRadius.toFloat())
        }
    }
}
