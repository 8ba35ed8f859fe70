package app.channels

import com.galvatix.iptv.data.source.local.UmaDatabase_Impl
import dao.PlaybackQueryCallable
import kotlinx.coroutines.flow.transformLatest
import room.RoomSqlQuery

// Observes the most recently played channels and collects their health state.
class PlaybackPositionsWatcher(
    private val repository: MainViewModel2,
) {
    suspend fun run() {
        try {
            val dao = repository.playbackPositionDao
            val query = RoomSqlQuery.acquire(
                1,
                "SELECT channelId FROM playback_positions ORDER BY lastPlayed DESC LIMIT ?",
            )
            // Only the 20 most recently played channels are watched.
            query.bindLong(1, 20L)
            androidx.leanback.transition.d_2.r(
                dao.database as UmaDatabase_Impl,
                arrayOf("playback_positions"),
                PlaybackQueryCallable(dao, query, 0),
            )
                .transformLatest<List<String>, Any> { channels ->
                    HealthTransform(this, channels, repository).transform()
                }
                .collect(ListStateEmitter(repository, 0))
        } catch (_: Exception) {
        }
    }
}
