/*
 * Relays a drawable's invalidate and scheduling callbacks to a DrawablePainter. Each invalidation
 * bumps the painter's counter so Compose redraws, and refreshes its intrinsic size. Scheduled
 * frames run on the main-thread handler.
 */
package ui.drawable

import android.graphics.drawable.Drawable

import androidx.compose.ui.geometry.Size

class DrawableCallback(val painter: DrawablePainter) : Drawable.Callback {
    override fun invalidateDrawable(d: Drawable) {
        painter.invalidateCount.value++
        val intrinsicSize = with(painter.drawable) {
            // A negative intrinsic dimension yields Size.Unspecified.
            if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
                Size(intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
            } else {
                Size.Unspecified
            }
        }
        painter.intrinsicSizeState.value = intrinsicSize
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, `when`: Long) {
        MainHandler.handler.value.postAtTime(what, `when`)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) =
        MainHandler.handler.value.removeCallbacks(what)
}
