/*
 * Marks a channel as a favorite. It reads the current flag once from the DAO's flow and inserts a
 * timestamped `FavoriteEntity` on the IO dispatcher only when the channel is not yet a favorite,
 * then starts status sync. Errors become `Failure`, and cancellation is rethrown.
 */
package app.channels.load

import app.result.Failure
import app.result.Success
import com.galvatix.iptv.data.source.local.entity.FavoriteEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

suspend fun IptvRepository.toggleFavorite(channelId: String) = try {
    // `first()` takes only the current value and then stops collecting the flow.
    val alreadyFavorite = localDataSource.favoriteDao.observeIsFavorite(channelId).first()
    if (!alreadyFavorite) {
        val entity = FavoriteEntity(
            channelId,
            0L,
            0,
            System.currentTimeMillis()
        )
        withContext(localDataSource.ioDispatcher) {
            localDataSource.favoriteDao.insert(entity)
        }
        IptvRepositoryImpl.startStatusSyncIfPaired(this)
    }
    Success(Unit)
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Failure(e)
}
