/*
 * If the fade buffer is positive, waits 700 ms and then sets it to zero.
 */
package app.gesture

import kotlinx.coroutines.delay

object FadeBufferClearTask {
    suspend fun run(state: GestureState) {
        if (state.fadeBuffer.value > 0) {
            delay(700)
            state.fadeBuffer.value = 0
        }
    }
}
