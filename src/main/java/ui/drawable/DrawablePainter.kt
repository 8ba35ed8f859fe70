/*
 * Bridges an Android Drawable into Compose painting. Compose state holds an invalidation counter
 * and the intrinsic size; DrawableCallback updates both when the drawable invalidates, and onDraw
 * reads the counter so the draw is redone. The callback is attached and any animation started when
 * the painter is remembered, and both are undone when it is forgotten or abandoned. Alpha, color
 * filter and layout direction are pushed straight into the drawable.
 */
package ui.drawable

import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View

import kotlin.math.roundToInt

/**
 * A [Painter] which draws an Android [Drawable], and supports updating if the [Drawable]
 * invalidates.
 */
class DrawablePainter(val drawable: Drawable) : Painter(), RememberObserver {
    /**
     * Its value matters only as a state read in onDraw; each increment invalidates the draw.
     */
    val invalidateCount = mutableStateOf(0)
    /**
     * A negative intrinsic width or height, as for drawables with no natural size, gives
     * Size.Unspecified.
     */
    val intrinsicSizeState = mutableStateOf(
        with(drawable) {
            if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
                Size(intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
            } else {
                Size.Unspecified
            }
        },
    )

    /**
     * Lazy, so one callback instance is created on first remember and reused after that.
     */
    val callbackState = lazy { DrawableCallback(painter = this) }

    init {
        // Initial bounds at the intrinsic size; onDraw replaces them with the draw area on each
        // pass.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun onRemembered() {
        drawable.callback = callbackState.value
        // The second argument asks the drawable to restart any animation from its start.
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }

    override fun onAbandoned() {
        onForgotten()
    }

    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        // Clearing the callback stops invalidations from reaching this painter after it leaves
        // composition.
        drawable.callback = null
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Compose alpha 0..1 maps to 0..255, e.g. 0.5 gives 127.5, which rounds to 128;
        // out-of-range input is clamped.
        drawable.alpha = alpha.times(255)
            .roundToInt()
            .coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        val layoutDir = when (layoutDirection) {
            LayoutDirection.Ltr -> View.LAYOUT_DIRECTION_LTR
            LayoutDirection.Rtl -> View.LAYOUT_DIRECTION_RTL
        }
        // Returns the drawable's own result of setLayoutDirection.
        return drawable.setLayoutDirection(layoutDir)
    }

    override val intrinsicSize: Size get() = intrinsicSizeState.value

    override fun DrawScope.onDraw() {
        drawIntoCanvas { canvas ->
            // Reading the counter makes drawable invalidations trigger a redraw
            invalidateCount.value
            // Bounds follow the rounded draw size, e.g. 99.6 by 40.2 becomes 100 by 40.
            val width = size.width.roundToInt()
            val height = size.height.roundToInt()
            drawable.setBounds(
                0,
                0,
                width,
                height,
            )
            // save and restore keep canvas state changed by the drawable from leaking into later
            // drawing.
            try {
                canvas.save()
                drawable.draw(canvas.nativeCanvas)
            } finally {
                canvas.restore()
            }
        }
    }
}
