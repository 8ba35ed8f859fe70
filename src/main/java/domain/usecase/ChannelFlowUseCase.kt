package domain.usecase

import app.api.ApiService
import app.channels.load.PlaylistRepository
import app.data.dao.ChannelDao
import com.galvatix.iptv.data.source.local.entity.ChannelEntity
import kotlinx.coroutines.flow.Flow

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
}
