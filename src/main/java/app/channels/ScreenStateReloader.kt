/*
 * Runs the EPG repository's background work, then rebuilds all four channel lists in UI state
 * through refreshChannel in one update.
 */
package app.channels

import app.epg.EpgRepository
import kotlinx.coroutines.flow.update

class ScreenStateReloader(private val viewModel: ChannelViewModelBase) {
    suspend fun run() {
        (viewModel.epgRepository as EpgRepository).runInBackground()
        // update may rerun this lambda if state changed concurrently, so refreshChannel can be
        // called more than once per channel.
        viewModel.uiState.update { it.copy(
            channels = it.channels.map { channel -> ChannelViewModelBase.refreshChannel(viewModel, channel) },
            recent = it.recent.map { channel -> ChannelViewModelBase.refreshChannel(viewModel, channel) },
            favorites = it.favorites.map { channel -> ChannelViewModelBase.refreshChannel(viewModel, channel) },
            categories = it.categories.map { channel -> ChannelViewModelBase.refreshChannel(viewModel, channel) }
        ) }
    }
}
