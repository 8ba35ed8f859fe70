package feed.screen

import anim.AnimSpec
import kotlinx.coroutines.CoroutineScope
import scroll.ScrollState

/**
 * Coroutine that animates scroll position.
 */
class ScrollAnimCoroutine(
    private val expanded: Boolean,
    private val animState: ScrollState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val currentValue = animState.valueState
        // Delta is the negative of the current value, so either path moves the position back to 0.
        val delta = 0 - currentValue.g()

        // Only the collapsed path passes an AnimSpec; the expanded path uses a different call
        // without one.
        if (expanded) {
            androidx.leanback.transition.h.w(animState, delta)
        } else {
            androidx.leanback.transition.h.h(animState, delta, AnimSpec(7, null))
        }
    }
}
