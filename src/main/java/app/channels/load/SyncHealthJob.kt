/*
 * Applies a batch of health-check results to local metrics and then uploads the batch. Each item
 * gets its metrics row ensured and, when its status is recognised, a status update stamped with
 * its own checkedAt rather than the current time. The upload sends every item, including those
 * with unrecognised statuses, in one request. A local error stops the loop with Failure, and
 * earlier items keep their separately committed writes.
 */
package app.channels.load

import android.util.Log
import androidx.room.CoroutinesRoom
import app.result.LoadResult as Resource
import app.data.dao.StatusUpdateTransaction
import app.data.health.HealthCheckItem
import com.galvatix.iptv.data.model.dto.HealthSyncItem
import com.galvatix.iptv.data.model.dto.HealthSyncRequest
import com.galvatix.iptv.data.source.local.UmaDatabase_Impl
import kotlinx.coroutines.CancellationException

/**
 * An empty list writes nothing but still sends a request with no items.
 */
class SyncHealthJob(private val items: ArrayList<HealthCheckItem>, private val repository: StreamMetricsRepository) {
    suspend operator fun invoke(): Resource<Unit> = try {
        for (item in items) {
            repository.ensureMetrics(item.channelId)
            // Unknown statuses leave the stored metrics untouched.
            val statusCode = when (item.status.lowercase()) { "online", "alive" -> 1; "offline", "dead" -> 0; "unresponsive" -> 2; else -> null }
            if (statusCode != null) { CoroutinesRoom.execute(repository.store.db as UmaDatabase_Impl, true, StatusUpdateTransaction(repository.store, item.checkedAt, item.channelId, statusCode)) }
        }
        // Reporting to the server is best-effort; a failure there only gets logged.
        try { val deviceId = repository.getDeviceId(); val syncItems = items.map { HealthSyncItem(it.channelId, it.status, it.responseTime, it.checkedAt) }; repository.apiService.syncHealthResults(HealthSyncRequest(deviceId, syncItems)) } catch (e: CancellationException) { throw e } catch (e: Exception) { Log.w("StreamMetricsRepo", "Failed to sync health results to server: ${e.message}") }
        Resource.Success(Unit)
    } catch (e: CancellationException) { throw e } catch (e: Exception) { Resource.Failure(e) }
}
