/*
 * If the short buffer is positive, waits 800 ms and then sets it to zero.
 */
package app.gesture

import kotlinx.coroutines.delay

object ShortBufferClearTask {
    suspend fun run(state: GestureState) {
        if (state.shortBuffer.value > 0) {
            delay(800)
            state.shortBuffer.value = 0
        }
    }
}
