/*
 * Checks once a minute and reloads the channels once the last update is at least four hours old,
 * skipping checks while loading or in error; it stops after one reload.
 */
package app.channels

import kotlinx.coroutines.delay

class SessionExpiryWatcher(private val viewModel: ChannelViewModel) {
    suspend operator fun invoke() {
        while (true) {
            delay(60000)
            val currentState = viewModel.state.value
            // Reload once the channels are older than four hours
            if (currentState.error != null || currentState.isLoading || System.currentTimeMillis() - viewModel.lastUpdateTime < 14400000L) {
                continue
            } else {
                viewModel.reloadChannels()
                return
            }
        }
    }
}
