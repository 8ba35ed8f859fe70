/*
 * If the tap buffer is positive, waits two seconds and then sets it to zero.
 */
package app.gesture

import kotlinx.coroutines.delay

object BufferClearTask {
    suspend fun run(state: GestureState) {
        if (state.tapBuffer.value > 0) {
            delay(2000)
            state.tapBuffer.value = 0
        }
    }
}
