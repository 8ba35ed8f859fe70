/*
 * Shows a retry prompt through the stored callback, waits two seconds, then clears it with null.
 */
package app.hero

import androidx.compose.runtime.MutableState

internal class RetryPromptTask(
    private val state: MutableState<(String?) -> Unit>,
) {

    suspend fun run() {
        state.value("Didn't catch that — try again")
        kotlinx.coroutines.delay(2000L)
        state.value(null)
    }
}
