package app.theme

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing

/** Easing curves of the app's transitions. */
object Easings {
    val standard: Easing = FastOutSlowInEasing
    /** The standard curve, under the name GestureOverlay reads. */
    val easing: Easing get() = standard
}
