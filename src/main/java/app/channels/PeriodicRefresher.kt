/*
 * Refreshes channel stats every five seconds until the calling coroutine is cancelled.
 */
package app.channels

import kotlinx.coroutines.delay

class PeriodicRefresher(private val viewModel: ChannelViewModel) {
    suspend operator fun invoke() {
        while (true) {
            delay(5000)
            viewModel.fetchChannelStats()
        }
    }
}
