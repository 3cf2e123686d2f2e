/*
 * Shows one contact as a row: the layout from ContactListItemBinding is inflated into this
 * ConstraintLayout, the row is made clickable and focusable, and an edit button forwards its
 * clicks to a callback set through setOnEditClick. Two theme colors are resolved once in init, and
 * every touch is reported to DetectTouchUtils before normal dispatch.
 */
package com.yandex.pay.inapps.base.presentation.views.contact

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import databinding.ContactListItemBinding
import resources.ColorIds

/**
 * It's the container that holds information about a contact
 */
class ContactListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val defaultColor: Int
    private val activeColor: Int

    private val binding: ContactListItemBinding

    init {
        // The two-argument inflate attaches the inflated views to this layout.
        binding = ContactListItemBinding.inflate(LayoutInflater.from(context), this)

        // Resolved against the theme current at construction, so a later theme change does not
        // update these values.
        defaultColor = ResourcesCompat.getColor(resources, ColorIds.contactDefault, context.theme)
        activeColor = ResourcesCompat.getColor(resources, ColorIds.contactActive, context.theme)
        binding.root.run {
            isClickable = true
            isFocusable = true
        }
    }

    /**
     * Each call replaces the earlier listener; passing null leaves a listener that does nothing on
     * click.
     */
    fun setOnEditClick(block: (() -> Unit)?) {
        binding.editButton.setOnClickListener { block?.invoke() }
    }

    /**
     * Reports each touch, then returns the superclass dispatch result unchanged.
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
