package domain.usecase

import app.channels.load.ChannelAvailabilityChecker
import app.channels.load.IptvRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.first
import app.channels.mapper.ChannelUiMapper
import app.ui.ChannelItem
import com.galvatix.iptv.data.source.local.UmaDatabase
import app.result.LoadResult
import com.galvatix.iptv.data.source.local.entity.ChannelEntity

/** The favourites repository as the view models call it. */
class RepositoryCallUseCase(val repository: IptvRepository) {
    /** The ids of the favourite channels. */
    /** Adds the channel to the favourites, or removes it when it is one; a paired device syncs them. */
    suspend fun toggleFavorite(channelId: String) = ChannelAvailabilityChecker(repository, channelId)()

    /** The favourite channels' ids, as the player lists them. */
    operator fun invoke(): Flow<List<String>> = getFavoriteIds()

    /** The stored channels whose name holds [query], as the player lists them. */
    suspend operator fun invoke(query: String): List<ChannelItem> =
        ChannelUiMapper()((repository.localDataSource.favoriteDao.database as UmaDatabase).channelDao().searchChannels(query).first())

    /** The stored active channels, as a load result (ChannelFlowCombiner's flow when no channel is given). */
    fun flowFor(params: Unit): Flow<LoadResult<List<ChannelEntity>>> =
        (repository.localDataSource.favoriteDao.database as UmaDatabase).channelDao().observeActiveChannels().map { LoadResult.Success(it) }

    fun getFavoriteIds(): Flow<List<String>> = repository.localDataSource.favoriteDao.favoriteEntities().map { list -> list.map { it.channelId } }
}
