/*
 * Records that a channel was played. It first makes sure the channel has a metrics row, then
 * writes status code 3 with the current time in a Room write transaction, and then sends a play
 * report to the server. Only the local steps decide the result: a server failure is logged and
 * still yields Success.
 */
package app.channels.load

import android.util.Log
import androidx.room.CoroutinesRoom
import app.result.LoadResult as Resource
import app.data.dao.StatusUpdateTransaction
import com.galvatix.iptv.data.model.dto.StreamPlayReport
import com.galvatix.iptv.data.source.local.UmaDatabase_Impl
import kotlinx.coroutines.CancellationException

class ReportPlayJob(private val repository: StreamMetricsRepository, private val channelId: String, private val wasResumed: Boolean, private val source: String) {
    /**
     * Cancellation is rethrown so the coroutine stops normally; any other exception from the local
     * steps becomes a Failure.
     */
    suspend operator fun invoke(): Resource<Unit> = try {
        repository.ensureMetrics(channelId)
        val now = System.currentTimeMillis()
        // The one timestamp goes into both the local update and the server report, so both record
        // the same moment.
        CoroutinesRoom.execute(repository.store.db as UmaDatabase_Impl, true, StatusUpdateTransaction(repository.store, now, channelId, 3))
        // Reporting to the server is best-effort; a failure there only gets logged.
        try { val deviceId = repository.getDeviceId(); repository.apiService.reportStreamPlay(channelId, StreamPlayReport(deviceId, now, wasResumed, source)) } catch (e: CancellationException) { throw e } catch (e: Exception) { Log.w("StreamMetricsRepo", "Failed to report play to server: ${e.message}") }
        Resource.Success(Unit)
    } catch (e: CancellationException) { throw e } catch (e: Exception) { Resource.Failure(e) }
}
