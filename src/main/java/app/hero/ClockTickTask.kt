/*
 * Publishes the current wall-clock time into a Compose state every minute until the coroutine is
 * cancelled.
 */
package app.hero

import androidx.compose.runtime.MutableLongState

internal class ClockTickTask(
    private val clockState: MutableLongState,
) {

    suspend fun run() {
        while (true) {
            clockState.longValue = System.currentTimeMillis()
            kotlinx.coroutines.delay(60000L)
        }
    }
}
