package app.channels.load

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class ChannelAvailabilityChecker(
    private val repository: IptvRepositoryImpl,
    private val channelId: String
) {
    /**
     * Any exception from the availability read or from either branch is returned as
     * LoadResult.Failure instead of being rethrown.
     */
    suspend operator fun invoke(): LoadResult = try {
        // first() takes one value and stops collecting, so later availability changes are not
        // seen.
        val isAvailable = repository.localDataSource.channelDao.observeAvailability(channelId).first()

        if (isAvailable) {
            withContext(repository.dispatcher) { ChannelLoader(repository, channelId)() }
        } else {
            withContext(repository.dispatcher) {
                ToggleFavoriteCoroutine(
                    repository,
                    channelId
                ).invoke()
            }
        }
    } catch (e: Exception) {
        LoadResult.Failure(e)
    }
}
