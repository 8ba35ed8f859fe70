/*
 * Reads whether the channel is marked as a favourite and then branches. A favourite is loaded
 * through ChannelLoader; otherwise the favourite is toggled. Either branch runs on the
 * repository's dispatcher, and its LoadResult is returned unchanged.
 */
package app.channels.load

import app.result.LoadResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class ChannelAvailabilityChecker(
    private val repository: IptvRepositoryImpl,
    private val channelId: String
) {
    suspend operator fun invoke(): LoadResult<Unit> = try {
        // first() takes a single emission, so later changes to the flag do not rerun the branch.
        val isAvailable = repository.localDataSource.favoriteDao.observeIsFavorite(channelId).first()

        if (isAvailable) {
            withContext(repository.dispatcher) { ChannelLoader(repository, channelId).load() }
        } else {
            withContext(repository.dispatcher) {
                repository.toggleFavorite(channelId)
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Errors from the read or from either branch end up here as a Failure.
        LoadResult.Failure(e)
    }
}
