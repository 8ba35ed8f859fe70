/*
 * Removes the favorite row for this channel on the local data source's dispatcher, then calls
 * startStatusSyncIfPaired, and reports Success, or Failure for any exception other than
 * cancellation.
 */
package app.channels.load

import app.result.Failure
import app.result.LoadResult
import app.result.Success
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

class ChannelLoader(private val repo: IptvRepository, private val channelId: String) {
    suspend fun load(): LoadResult<Unit> {
        return try {
            val room = repo.localDataSource
            withContext(room.dispatcher) {
                room.dao.removeFavorite(channelId)
            }
            IptvRepositoryImpl.startStatusSyncIfPaired(repo)
            Success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Failure(e)
        }
    }
}
