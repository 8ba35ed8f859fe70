package domain.usecase

import app.channels.load.ChannelAvailabilityChecker
import app.channels.load.IptvRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The favourites repository as the view models call it. */
class RepositoryCallUseCase(val repository: IptvRepository) {
    /** The ids of the favourite channels. */
    /** Adds the channel to the favourites, or removes it when it is one; a paired device syncs them. */
    suspend fun toggleFavorite(channelId: String) = ChannelAvailabilityChecker(repository, channelId)()

    fun getFavoriteIds(): Flow<List<String>> = repository.localDataSource.favoriteDao.favoriteEntities().map { list -> list.map { it.channelId } }
}
