/*
 * Waits two seconds after non-empty input, then re-reads the input and passes it to the handler if
 * it parses as an integer. It clears the input either way.
 */
package app.gesture

import app.iptv.ui2.SettingsActionHandler
import kotlinx.coroutines.delay

object SubmitIntegerInputTask {
    suspend fun run(state: GestureState, onResult: SettingsActionHandler) {
        if (state.currentInput().length <= 0) {
            return
        }
        delay(2000)
        state.currentInput().toIntOrNull()?.let { num ->
            onResult.invoke(num)
        }
        state.inputState.value = ""
    }
}
