/*
 * If the flag buffer is positive, waits three seconds, then sets it to zero and clears the reset
 * flag.
 */
package app.gesture

import kotlinx.coroutines.delay

object ResetFlagTask {
    suspend fun run(state: GestureState) {
        if (state.flagBuffer.value > 0) {
            delay(3000)
            state.flagBuffer.value = 0
            state.resetFlag.value = false
        }
    }
}
