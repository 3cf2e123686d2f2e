/*
 * Kotlin extension helpers for Android views, contexts, resources and activities: theme-aware
 * color and drawable lookup, dark-mode detection, usable screen height, visibility toggles, bounds
 * transitions, and text styling with clickable annotations or a gradient. The functions are mostly
 * independent. setClickableAnnotations hands each annotation range to the private applySpan,
 * isDarkMode builds on getNightModeType, and setTextOrHide relies on the show and hide helpers.
 * Colors and drawables are resolved against the current theme, so themed values follow light or
 * dark mode.
 */
package app.ui.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.LinearGradient
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager

// Swallows every touch event passed to a RecyclerView
private val consumeTouchListener: RecyclerView.OnItemTouchListener = object : RecyclerView.OnItemTouchListener {
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Returning true claims every gesture for this listener. The RecyclerView then passes the
        // events to onTouchEvent, which does nothing, so neither scrolling nor child views react.
        return true
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}

fun View.resolveColor(@ColorRes colorRes: Int): Int {
    return ResourcesCompat.getColor(getResources(), colorRes, getContext().getTheme())
}

fun Context.loadDrawable(@DrawableRes drawableRes: Int): Drawable? {
    return ResourcesCompat.getDrawable(this.resources, drawableRes, this.theme)
}

fun View.loadViewDrawable(@DrawableRes drawableRes: Int): Drawable? {
    return ResourcesCompat.getDrawable(this.resources, drawableRes, this.context.theme)
}

fun Context.getDimen(@DimenRes dimenResId: Int): Float {
    return this.resources.getDimension(dimenResId)
}

fun Resources.getNightModeType(): Int {
    // Masking keeps only the night bits of uiMode, giving UI_MODE_NIGHT_YES, UI_MODE_NIGHT_NO or
    // UI_MODE_NIGHT_UNDEFINED.
    return configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
}

fun Activity.getUsableHeight(): Int {
    // Usable height is the window height minus the top and bottom system-bar insets. For example,
    // bounds 2400 px tall with insets of 80 and 48 give 2272. On R and later the insets are read
    // ignoring visibility, so hidden bars still count.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowMetrics = this.windowManager.currentWindowMetrics
        windowMetrics.windowInsets
            .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            .let { insets ->
                val top = insets.top
                val bottom = insets.bottom
                windowMetrics.bounds.height() - top - bottom
            }
    } else {
        // Before R the full display size and the stable insets are used, which also count the bars
        // whether or not they are currently shown.
        val insets: WindowInsets =  window.decorView.rootWindowInsets
        val realSize = Point()
        windowManager.defaultDisplay.getRealSize(realSize)
        realSize.y - insets.stableInsetTop - insets.stableInsetBottom
    }
}

fun Fragment.getFragmentUsableHeight() = requireActivity().getUsableHeight()

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun Resources.isDarkMode() : Boolean {
    return getNightModeType() == Configuration.UI_MODE_NIGHT_YES
}

/**
 * Call this before changing the layout: the transition records the current bounds now and animates
 * size and position changes applied before the next frame. A null duration keeps the default
 * duration of ChangeBounds.
 */
fun ViewGroup.beginBoundsTransition(
    duration: Long? = null
) {
    val transition: Transition = ChangeBounds().apply {
        duration?.let { setDuration(duration) }
    }

    TransitionManager.beginDelayedTransition(
        this,
        transition
    )
}

fun TextView.setClickableAnnotations(
    annotationText: CharSequence,
    @ColorRes colorRes: Int,
    onAnnotationClick: ((Annotation) -> Unit)?
) {
    // Only android.text.Annotation spans become clickable, and each clickable span covers the same
    // start and end as its annotation.
    val text = SpannedString(annotationText)
    val spannable = SpannableString(text)
    val annotations = text.getSpans(0, text.length, Annotation::class.java)
    annotations?.forEach { annotation ->
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onAnnotationClick?.invoke(annotation)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }
        // With no click callback no span is applied, so the text is set without links or color.
        onAnnotationClick?.apply {

            applySpan(
                spannable, context, text.getSpanStart(annotation), text.getSpanEnd(annotation),
                clickableSpan, colorRes
            )
        }
    }
    // The clickable spans react to taps only if this TextView has a movement method such as
    // LinkMovementMethod, which is not set here.
    setText(spannable)
}

/**
 * The gradient runs across the measured text width and down over the text size. For example, text
 * 200 px wide at size 40 px gets a gradient from (0,0) to (200,40), and CLAMP repeats the edge
 * colors beyond that. The shader stays on the paint, so text set later on this view keeps the
 * gradient.
 */
fun TextView.setGradientText(text: CharSequence, colorsArray: IntArray) {
    val rect = Rect()
    paint.getTextBounds(text.toString(), 0, text.toString().length, rect)
    val width = rect.width().toFloat()
    val h = textSize
    val shader = LinearGradient(0f, 0f, width, h, colorsArray, null, Shader.TileMode.CLAMP)
    setText(text)
    paint.shader = shader
}

private fun applySpan(
    spannable: SpannableString,
    context: Context,
    begin: Int,
    end: Int,
    clickableSpan: ClickableSpan,
    @ColorRes colorRes: Int
) {
    // The clickable span is exclusive at both ends, so text inserted at its boundaries is not
    // clickable.
    spannable.setSpan(clickableSpan, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannable.setSpan(
        ForegroundColorSpan(
            ResourcesCompat.getColor(
                context.resources,
                colorRes,
                context.theme
            )
        ),
        begin,
        end,
        0
    )
}

/**
 * True disables the view. EditText keeps full alpha.
 */
fun View.setDisabledWithAlpha(disabled: Boolean) {
    isClickable = !disabled
    isEnabled = !disabled

    // Don't lower alpha if disabled view is EditText
    if (this !is EditText) alpha = if (disabled) 0.4f else 1.0f
}

/**
 * Every click goes through DebouncedClickListener, and handler runs only when its onDebouncedClick
 * is called.
 */
fun View.setDebouncedClickListener(debounceMillis: Long, handler: () -> Unit) {
    setOnClickListener(
        object: DebouncedClickListener(debounceMillis) {
            override fun onDebouncedClick(v: View?) {
                handler()
            }
        }
    )
}

fun setTextOrHide(view: TextView?, @StringRes textRes: Int?) {
    view ?: return

    // Resource ID 0 is treated like null because 0 is never a valid resource ID, so both cases
    // hide the view.
    if (textRes == null || textRes == 0) {
        view.hide()
    } else {
        view.show()
        view.setText(textRes)
    }
}
