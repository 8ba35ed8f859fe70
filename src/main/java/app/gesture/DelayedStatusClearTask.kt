/*
 * If the status buffer is positive and no gesture is active, sets it to zero after five seconds.
 */
package app.gesture

import kotlinx.coroutines.delay

object DelayedStatusClearTask {
    suspend fun run(state: GestureState) {
        if (state.statusBuffer.value > 0 && !state.isGestureActive) {
            delay(5000)
            state.statusBuffer.value = 0
        }
    }
}
