/*
 * Sets playerErrorCountdown to 5, 4, 3, 2, 1, one second apart, then to 0.
 */
package app.channels

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class RetryCountdown(private val viewModel: ChannelViewModel) {
    suspend operator fun invoke() {
        for (i in 5 downTo 1) {
            viewModel.state.update { it.copy(playerErrorCountdown = i) }
            delay(1000)
        }
        // Zero is set only after the final one-second wait.
        viewModel.state.update { it.copy(playerErrorCountdown = 0) }
    }
}
