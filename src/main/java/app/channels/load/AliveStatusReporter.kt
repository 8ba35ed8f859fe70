/*
 * Records that a stream is alive. The local status update runs inside a Room write transaction,
 * then "alive" goes to the server with the device id and the same timestamp. A failed server
 * report is only logged, so the call still returns Success. Earlier errors become a Failure, and
 * cancellation is rethrown.
 */
package app.channels.load

import android.util.Log
import androidx.room.CoroutinesRoom
import app.result.LoadResult
import app.data.dao.StatusUpdateTransaction
import com.galvatix.iptv.data.model.dto.StreamStatusReport
import kotlinx.coroutines.CancellationException

class AliveStatusReporter(
    private val repository: StreamMetricsRepositoryImpl,
    private val streamId: String
) {
    suspend operator fun invoke(): LoadResult<Unit> = try {
        repository.ensureMetrics(streamId)

        // One timestamp stamps both the local update and the server report, so the two agree.
        val now = System.currentTimeMillis()

        // 1. Update LOCAL metrics
        CoroutinesRoom.execute(repository.store.database, true, StatusUpdateTransaction(repository.store, now, streamId, 1))

        // 2. Notify the SERVER about the new status
        try {
            repository.apiService.reportStreamStatus(
                streamId,
                StreamStatusReport("alive", repository.getDeviceId(), now)
            )
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller is not swallowed as a logged network failure.
            throw e
        } catch (e: Exception) {
            Log.w("StreamMetricsRepo", "Failed to report alive status to server: ${e.message}")
        }

        LoadResult.Success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        LoadResult.Failure(e)
    }
}
