/*
 * Uploads every locally favorited channel id in one request, tagged with the device's Android ID
 * and the current time. It reports Success only for a 2xx response, rethrows cancellation, and
 * wraps any other exception in a Failure.
 */
package app.channels.load

import android.provider.Settings
import app.result.Failure
import app.result.LoadResult
import app.result.Success
import com.galvatix.iptv.data.model.dto.FavoritesRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first

class FavoritesSyncer(private val repo: IptvRepository) {
    suspend fun sync(): LoadResult<Unit> {
        return try {
            // first() takes a single snapshot of the favorites flow rather than observing it, so
            // an empty table sends an empty id list.
            val list = repo.localDataSource.dao.favoriteEntities().first()
            val ids = ArrayList<String>(list.size)
            for (item in list) {
                ids.add(item.channelId)
            }
            val resolver = repo.application.contentResolver
            // Settings.Secure can return null here, and the fallback keeps the device id in the
            // request non-null.
            val androidId = Settings.Secure.getString(resolver, "android_id")
            val deviceId = androidId ?: "unknown_device"
            val body = FavoritesRequest(ids, deviceId, System.currentTimeMillis())
            val response = repo.apiService.syncFavorites(body)
            if (response.isSuccessful) {
                Success(Unit)
            } else {
                // A non-2xx response becomes a Failure built from the status code and message, for
                // example "Sync failed: 500 Internal Server Error".
                val code = response.code()
                val msg = response.message()
                Failure(Exception("Sync failed: $code $msg"))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Failure(e)
        }
    }
}
