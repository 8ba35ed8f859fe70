package app.channels

import com.galvatix.iptv.data.source.local.entity.ChannelHealthEntity
import com.galvatix.iptv.data.source.local.entity.ChannelEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** Kind 1: the stored channels with their health become the list's channels; loading ends. */
class ChannelListCollector(private val viewModel: ChannelsViewModel, private val kind: Int) :
    FlowCollector<Pair<List<ChannelEntity>, List<ChannelHealthEntity>>> {
    override suspend fun emit(value: Pair<List<ChannelEntity>, List<ChannelHealthEntity>>) {
        val status = value.second.associate { it.channelId to it.status }
        val channels = value.first.map { viewModel.channelUiMapper.map(it, status[it.id]) }
        viewModel.uiState.update { it.copy(channels = channels, isLoading = false) }
    }
}

/** The favourite category names and the favourite (and hidden) channel ids go into the state. */
class ChannelsCollector(private val viewModel: ChannelsViewModel) : FlowCollector<Pair<Set<String?>, Set<String>>> {
    override suspend fun emit(value: Pair<Set<String?>, Set<String>>) {
        viewModel.uiState.update { it.copy(favoriteCategories = value.first.filterNotNull().toSet(), favoriteIds = value.second.toList()) }
    }
}

suspend fun observeFavorites(viewModel: ChannelsViewModel) = FavoriteCategoriesCollector(viewModel)()
