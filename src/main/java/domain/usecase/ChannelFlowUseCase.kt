package domain.usecase

import app.api.ApiService
import app.channels.load.PlaylistRepository
import app.data.dao.ChannelDao
import com.galvatix.iptv.data.source.local.entity.ChannelEntity
import kotlinx.coroutines.flow.Flow
import app.channels.mapper.ChannelUiMapper
import app.result.LoadResult
import app.ui.ChannelItem
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/** The playlist repository as the view models read channels from it; [kind] picks the stream. */
class ChannelFlowUseCase(val repository: ApiService, val kind: Int, val channelDao: ChannelDao, val favorites: RepositoryCallUseCase) {
    /** Kind 1: the channels played last, newest first; any other kind: the active channels. */
    operator fun invoke(): Flow<List<ChannelEntity>> =
        if (kind == 1) channelDao.observeRecentlyPlayed(3) else channelDao.observeActiveChannels()

    suspend fun getById(id: String): ChannelEntity? = channelDao.getChannelById(id)

    suspend fun getByEpgChannelId(id: String): ChannelEntity? = channelDao.getAllChannels().firstOrNull { it.tvgId.equals(id, ignoreCase = true) }

    /** Imports the stored playlist source again. */
    suspend fun refresh() {
        (repository as PlaylistRepository).runOnIo()
    }

    /** The playlist repository, as ChannelSearchLoader searches its stored channels. */
    val channelRepository: PlaylistRepository get() = repository as PlaylistRepository

    suspend fun toggle(channelId: String) = favorites.toggleFavorite(channelId)

    /** The channels the player lists while [channelId] plays, as a load result (ChannelFlowCombiner). */
    fun flowFor(channelId: String): Flow<LoadResult<List<ChannelEntity>>> = invoke().map { LoadResult.Success(it) }

    /** The stored channel [channelId] as it changes, or a failure while there is none (ChannelSelectionCollector). */
    fun observe(channelId: String): Flow<LoadResult<ChannelEntity>> =
        channelDao.observeActiveChannels().map { list -> find(list, channelId) }.distinctUntilChanged()

    /** The stored channel [channelId] once, for a switch to it (ResetChannelStateCoroutine). */
    fun createFlow(channelId: String): Flow<LoadResult<ChannelEntity>> = flow { emit(find(listOfNotNull(getById(channelId)), channelId)) }

    private fun find(list: List<ChannelEntity>, channelId: String): LoadResult<ChannelEntity> =
        list.firstOrNull { it.id == channelId }?.let { LoadResult.Success(it) } ?: LoadResult.Failure(NoSuchElementException("Channel $channelId not found"))

    /** The channels as the player lists them, as a load result (HealthStateCollector). */
    fun getStatusFlow(params: Unit): Flow<LoadResult<List<ChannelItem>>> = invoke().map { LoadResult.Success(ChannelUiMapper()(it)) }
}
