package app.channels

import com.galvatix.iptv.data.source.local.entity.ChannelEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Puts a list that home observes into its state; [kind] picks which: 0 the recently watched
 * channels (a pair of channels and their health rows), 1 the popular categories, 2 the favourite category names.
 */
class ListStateEmitter(private val viewModel: HomeViewModel, private val kind: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val channels = (value as Pair<List<ChannelEntity>, *>).first
                viewModel.uiState.update { it.copy(recent = channels.map(viewModel.channelUiMapper::mapToItem)) }
            }
            1 -> viewModel.uiState.update { it.copy(popularCategories = value as List<String>) }
            else -> viewModel.uiState.update { it.copy(favoriteCategories = value as List<String>) }
        }
    }
}
