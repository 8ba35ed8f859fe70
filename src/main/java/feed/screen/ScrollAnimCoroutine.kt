/*
 * Brings a ScrollState back to position 0, jumping there when expanded is true and animating the
 * move otherwise.
 */
package feed.screen

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.gestures.scrollBy
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine that animates scroll position.
 */
class ScrollAnimCoroutine(
    private val expanded: Boolean,
    private val animState: ScrollState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val currentValue = animState.value
        // The delta is minus the current position; for example, 240 gives -240, which ends the
        // scroll at 0.
        val delta = 0 - currentValue

        if (expanded) {
            animState.scrollBy(delta.toFloat())
        } else {
            animState.animateScrollBy(delta.toFloat())
        }
    }
}
