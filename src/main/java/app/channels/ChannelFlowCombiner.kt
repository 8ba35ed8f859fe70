/*
 * Flags loading for the channel, then pairs each emission of channel or category items with the
 * latest player settings and hands every pair to an event collector.
 */
package app.channels

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

class ChannelFlowCombiner(
    private val viewModel: PlayerViewModel,
    private val channelId: String?
) {
    suspend fun run() {
        viewModel.state.update { it.copy(channelId = channelId, loading = true) }

        // A null channelId falls back to the category flow.
        val source = channelId?.let { viewModel.channelRepository.flowFor(it) }
            ?: viewModel.categoryRepository.flowFor(Unit)
        val stream = source.combine(viewModel.playerSettings.observeSettings()) { items, settings -> items to settings }
        stream.collect(ChannelEventCollector(viewModel, channelId, 1))
    }
}
