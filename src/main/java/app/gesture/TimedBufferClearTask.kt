/*
 * If the timed buffer is positive, sets it to zero after a delay given by the caller in
 * milliseconds.
 */
package app.gesture

import kotlinx.coroutines.delay

object TimedBufferClearTask {
    suspend fun run(state: GestureState, delayMillis: Long) {
        if (state.timedBuffer.value > 0) {
            delay(delayMillis)
            state.timedBuffer.value = 0
        }
    }
}
