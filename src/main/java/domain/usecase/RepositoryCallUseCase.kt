package domain.usecase

import app.channels.load.IptvRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The favourites repository as the view models call it. */
class RepositoryCallUseCase(val repository: IptvRepository) {
    /** The ids of the favourite channels. */
    fun getFavoriteIds(): Flow<List<String>> = repository.localDataSource.favoriteDao.favoriteEntities().map { list -> list.map { it.channelId } }
}
