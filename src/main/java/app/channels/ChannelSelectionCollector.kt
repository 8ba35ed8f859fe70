/*
 * Clears any error and enables retry, then feeds every update of the channel's favourite state
 * into an event collector.
 */
package app.channels

import kotlinx.coroutines.flow.update

class ChannelSelectionCollector(
    private val viewModel: PlayerViewModel,
    private val channelId: String
) {
    suspend fun run() {
        viewModel.state.update { it.copy(retryAvailable = true, error = null) }
        viewModel.favoriteRepository.observe(channelId).collect(ChannelEventCollector(viewModel, channelId, 0))
    }
}
