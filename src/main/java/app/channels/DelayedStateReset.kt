/*
 * Suspends for 7000 ms, then sets showChannelInfo to false; cancelling the coroutine during the
 * wait leaves the flag unchanged.
 */
package app.channels

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

// Hides the banner again after 7 seconds.
class DelayedStateReset(
    private val repository: PlayerViewModel,
) {
    suspend fun run() {
        delay(7000L)
        repository.state.update {
            it.copy(showChannelInfo = false)
        }
    }
}
