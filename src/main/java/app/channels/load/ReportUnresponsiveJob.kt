/*
 * Records that a channel stopped responding. It ensures a metrics row exists, writes status code 2
 * with the current time in a Room write transaction, and then reports "unresponsive" to the
 * server. Code 2 matches what SyncHealthJob writes for an "unresponsive" health result.
 */
package app.channels.load

import android.util.Log
import androidx.room.CoroutinesRoom
import app.result.LoadResult as Resource
import app.data.dao.StatusUpdateTransaction
import com.galvatix.iptv.data.model.dto.StreamStatusReport
import com.galvatix.iptv.data.source.local.UmaDatabase_Impl
import kotlinx.coroutines.CancellationException

class ReportUnresponsiveJob(private val repository: StreamMetricsRepository, private val channelId: String) {
    /**
     * Cancellation propagates; any other exception from the local steps is returned as a Failure
     * instead of thrown.
     */
    suspend operator fun invoke(): Resource<Unit> = try {
        repository.ensureMetrics(channelId)
        val now = System.currentTimeMillis()
        CoroutinesRoom.execute(repository.store.db as UmaDatabase_Impl, true, StatusUpdateTransaction(repository.store, now, channelId, 2))
        // Reporting to the server is best-effort; a failure there only gets logged.
        try { val deviceId = repository.getDeviceId(); repository.apiService.reportStreamStatus(channelId, StreamStatusReport("unresponsive", deviceId, now)) } catch (e: CancellationException) { throw e } catch (e: Exception) { Log.w("StreamMetricsRepo", "Failed to report unresponsive status to server: ${e.message}") }
        Resource.Success(Unit)
    } catch (e: CancellationException) { throw e } catch (e: Exception) { Resource.Failure(e) }
}
