/*
 * If the slow buffer is positive, waits 1500 ms and then sets it to zero.
 */
package app.gesture

import kotlinx.coroutines.delay

object SlowBufferClearTask {
    suspend fun run(state: GestureState) {
        if (state.slowBuffer.value > 0) {
            delay(1500)
            state.slowBuffer.value = 0
        }
    }
}
