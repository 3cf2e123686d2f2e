/*
 * Turns a logo drawable into a single tint and paints a radial gradient of that tint from the top
 * centre of the view. render averages the logo's visible pixels and lightens the result on a
 * background dispatcher, then publishes it to colorState. onSizeChanged publishes the view size to
 * sizeState. The collector launched in onScopeAttached combines both flows, so it recomputes the
 * radius and bounds, rebuilds the shader and invalidates once a size and a colour are both known,
 * in either order. onDraw fills the bounds only while a non-null, non-transparent colour is held.
 */
package com.yandex.pay.inapps.core.widgets.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.toBitmapOrNull

import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.yandex.pay.inapps.core.widgets.layouts.coroutunes.ScopedView

import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

internal class BlendingGradientView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ScopedView(context, attrs, defStyleAttr) {
    /**
     * Carries the RadialGradient that updateShader installs; anti-aliasing and dithering smooth
     * the soft gradient edges.
     */
    private val paint = Paint().apply {
        isAntiAlias = true
        isDither = true
    }
    /**
     * Stays 0 until the first SizeLoaded is collected, and updateShader does nothing while it is
     * 0.
     */
    private var radius = 0
    private var center = Point(0, 0)
    private var bounds = Rect()

    private val sizeState = MutableStateFlow<ViewState>(ViewState.Initial)
    /**
     * Null until render finds a usable colour, or again after render finds none.
     */
    private val colorState = MutableStateFlow<Int?>(null)

    private var scopeJob: Job? = null

    override fun onScopeAttached(coroutineScope: CoroutineScope) {
        super.onScopeAttached(coroutineScope)
        // Cancels any earlier collector so that re-attaching to a new scope leaves only one
        // combine running.
        scopeJob?.cancel()
        scopeJob = coroutineScope.launch {
            colorState.combine(sizeState) { colorState, sizeState ->
                when (sizeState) {
                    is ViewState.SizeLoaded -> {
                        // For a width of 400 the radius is 200 + 104 = 304, so the gradient
                        // reaches past the left and right edges.
                        val horizontalOffset = 0.26f
                        radius = (sizeState.width / 2 + sizeState.width * horizontalOffset).toInt()
                        // Centre and bounds read the view's current width and height rather than
                        // the values carried by sizeState; the centre sits on the top edge.
                        center = Point(width / 2, 0)
                        bounds = Rect(0, 0, width, height)
                        // Without a colour the shader is left alone, and onDraw then skips
                        // drawing.
                        colorState?.let(::updateShader)
                        invalidate()
                    }
                    ViewState.Initial -> Unit
                }
            }.collect()
        }
    }

    fun render(logo: Drawable) {
        scope.launch(Dispatchers.Default) {
            // Tries the KTX conversion first and falls back to the drawable's own bitmap when it
            // is a BitmapDrawable; null if neither yields one.
            val bitmap = logo.toBitmapOrNull() ?: (logo as? BitmapDrawable)?.bitmap
            val baseColor = bitmap?.let { averageColorOf(it) }
            val newColor = baseColor?.let { lighten(it) }
            // Setting the flow value from the background dispatcher wakes the combine collector,
            // which rebuilds the shader.
            colorState.value = newColor
        }
    }

    override fun onDraw(canvas: Canvas) {
        val color = colorState.value
        if (color != null && color != Color.TRANSPARENT) {
            canvas.drawRect(bounds, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Every size change emits a new SizeLoaded, which re-runs the geometry and shader code
        // above.
        sizeState.value = ViewState.SizeLoaded(w, h)
    }

    // Reports touches to the SafeDK brand-safety tracker before normal dispatch.
    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.viewOnTouch("com.yandex.mobile.ads", this, me)
        return super.dispatchTouchEvent(me)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Never true: measurement always falls through to the default.
        if (1 == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Returns the mean RGB of pixels whose alpha is at least 25 of 255, with the alpha byte
     * cleared, or null if no pixel passes; Long sums keep large bitmaps from overflowing.
     */
    private fun averageColorOf(bitmap: Bitmap): Int? {
        val pixels = IntArray(bitmap.width * bitmap.height).also { pixels ->
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        }

        var opaquePixels = 0L
        var r = 0L
        var g = 0L
        var b = 0L

        pixels.forEach { pixel ->
            val alpha = (pixel shr 24) and 0xff
            if (alpha >= 25) {
                opaquePixels++
                r += (pixel shr 16) and 0xff
                g += (pixel shr 8) and 0xff
                b += pixel and 0xff
            }
        }

        return if (opaquePixels == 0L) {
            null
        } else {
            // Integer division truncates; two counted pixels with red 255 and 0 give a red of 127.
            val avg = (r / opaquePixels shl 16) or
                    (g / opaquePixels shl 8) or
                    (b / opaquePixels)
            avg.toInt() and 0xffffff
        }
    }

    /**
     * Raises saturation by 0.2 and value by 0.4, each capped at 1, so HSV (h, 0.5, 0.7) becomes
     * (h, 0.7, 1.0); the alpha byte is cleared again.
     */
    private fun lighten(@ColorInt color: Int): Int {
        val hsv = FloatArray(3).also { hsv -> Color.colorToHSV(color, hsv) }
        hsv[1] = min(hsv[1] + 0.2f, 1f)
        hsv[2] = min(hsv[2] + 0.4f, 1f)
        return Color.HSVToColor(hsv) and 0xffffff
    }

    /**
     * Puts alpha times each stop factor into the top byte over the 24-bit colour; with alpha 153
     * the stops are 153, 91, 61, 30 and 0. The colour needs an empty alpha byte, which lighten
     * provides.
     */
    private fun createGradientColors(@ColorInt color: Int, alpha: Int): IntArray {
        return alphaStops
            .map { ((alpha * it).toInt() shl 24) or color }
            .toIntArray()
    }

    private fun updateShader(@ColorInt baseColor: Int) {
        if (radius == 0) return
        // CLAMP keeps the last, fully transparent stop beyond the radius, so the rest of the rect
        // stays clear.
        paint.shader = RadialGradient(
            center.x.toFloat(),
            center.y.toFloat(),
            radius.toFloat(),
            createGradientColors(baseColor, alpha = 153),
            positions,
            Shader.TileMode.CLAMP,
        )
    }

    private data class Point(val x: Int, val y: Int)

    private sealed interface ViewState {
        object Initial : ViewState
        data class SizeLoaded(val width: Int, val height: Int) : ViewState
    }

    private companion object GradientDefaults {
        // Alpha factor of each gradient stop, from the center outwards.
        val alphaStops: List<Float>
            get() = listOf(1f, 0.6f, 0.4f, 0.2f, 0f)
        /**
         * Pairs index by index with alphaStops; RadialGradient needs both arrays to have the same
         * length. Both getters build a fresh collection on each access.
         */
        val positions: FloatArray
            get() = floatArrayOf(
                0f,
                0.4f,
                0.6f,
                0.8f,
                1f,
            )
    }
}
