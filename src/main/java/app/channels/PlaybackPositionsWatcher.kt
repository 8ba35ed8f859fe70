/*
 * Observes the 20 most recently played channel ids. For each new list it switches to that list's
 * health status flow through HealthTransform and feeds the results to ListStateEmitter.
 */
package app.channels

import android.util.Log
import androidx.room.CoroutinesRoom
import dao.PlaybackQueryCallable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.transformLatest
import androidx.room.RoomSQLiteQuery

// Observes the most recently played channels and collects their health state.
class PlaybackPositionsWatcher(
    private val repository: MainViewModel2,
) {
    suspend fun run() {
        try {
            val dao = repository.playbackPositionDao
            val query = RoomSQLiteQuery.acquire(
                "SELECT channelId FROM playback_positions ORDER BY lastPlayed DESC LIMIT ?",
                1,
            )
            query.bindLong(1, 20L)
            // transformLatest cancels the health flow of the previous id list as soon as the table
            // query emits a new one, so only the newest list is ever being followed.
            CoroutinesRoom.createFlow(
                dao.database, false,
                arrayOf("playback_positions"),
                PlaybackQueryCallable(dao, query, 0),
            )
                .transformLatest<List<String>, Any> { channels ->
                    HealthTransform(this, channels, repository).transform()
                }
                .collect(ListStateEmitter(repository, 0))
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops normally instead of being logged as
            // a failure by the generic catch below.
            throw e
        } catch (e: Exception) {
            Log.e("PlaybackPositionsWatcher", "Watching playback positions failed", e)
        }
    }
}
