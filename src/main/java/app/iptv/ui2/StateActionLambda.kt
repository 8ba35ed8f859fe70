/*
 * Acts as a no-argument callback that applies one of three GestureState changes, chosen by index.
 */
package app.iptv.ui2

import app.gesture.GestureState

/**
 * Clears the tap count or resets the state (index 0),
 * toggles the active state (index 1), or switches to the locked state (any other index).
 */
class StateActionLambda(
    val state: GestureState,
    val index: Int
) : () -> Unit {

    override fun invoke() {
        when (index) {
            0 -> {
                // A positive tap count is cleared on its own, and reset() runs only once it is
                // already zero. Starting at tapCount 3, a first call sets it to 0 and a second
                // call resets.
                if (state.tapCount.intValue > 0) {
                    state.tapCount.intValue = 0
                } else {
                    state.reset()
                }
            }
            1 -> {
                val wasActive = state.isActive.value
                // Deactivating clears the lock and sets scaleIndex to 0 before reset(). Activating
                // instead advances scaleIndex through GestureState.next.
                if (wasActive) {
                    state.lockState.value = false
                    state.isActive.value = false
                    state.scaleIndex.intValue = 0
                    state.reset()
                } else {
                    state.isActive.value = true
                    state.scaleIndex.intValue = GestureState.next(state.scaleIndex.intValue)
                }
            }
            else -> {
                // Locking also deactivates and clears taps, but it advances scaleIndex rather than
                // zeroing it.
                state.lockState.value = true
                state.isActive.value = false
                state.tapCount.intValue = 0
                state.scaleIndex.intValue = GestureState.next(state.scaleIndex.intValue)
            }
        }
    }
}
