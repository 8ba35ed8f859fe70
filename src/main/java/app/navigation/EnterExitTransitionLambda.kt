/*
 * Supplies a screen's enter animation for a Compose navigation host, either a plain fade or that
 * fade played alongside a horizontal slide.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import app.theme.Easings

/**
 * NavHost transition: a 350 ms base transition, combined with an
 * offset-driven one built from [offset] unless [reverse] is set.
 */
class EnterExitTransitionLambda(val reverse: Boolean, val offset: Int) : (AnimatedContentTransitionScope<*>) -> EnterTransition {
    override fun invoke(transitionConfig: AnimatedContentTransitionScope<*>): EnterTransition {
        return if (reverse) {
            val slideDuration = 350
            fadeIn(tween(slideDuration, 0, Easings.standard))
        } else {
            val slideDuration = 350
            val exitDuration = 350
            // plus runs both transitions in parallel, and the slide lambda ignores the full width,
            // so an offset of 300 always starts the screen 300 px right of its resting place.
            fadeIn(tween(slideDuration, 0, Easings.standard)).plus(
                slideInHorizontally(
                    tween(exitDuration, 0, Easings.standard)
                ) { offset }
            )
        }
    }
}
