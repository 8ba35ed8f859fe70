/*
 * Builds a Room flow of one channel's saved playback position. Room re-runs the query whenever
 * playback_positions changes. Any error is replaced by a single null emission, after which the
 * flow ends.
 */
package app.channels.load

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.dao.PlaybackDaoCallable
import com.galvatix.iptv.data.source.local.entity.PlaybackPositionEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class PlaybackPositionFlow(
    private val repository: PlaybackRepository,
    private val channelId: String
) {
    /**
     * The query is acquired inside flow{}, so each collector gets its own bound query.
     */
    operator fun invoke(): Flow<PlaybackPositionEntity?> = flow {
        val dao = repository.localDataSource.dao
        // The argument count 1 matches the single ? that bindString(1, ...) fills.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM playback_positions WHERE channelId = ?", 1)
        query.bindString(1, channelId)
        val tables = arrayOf("playback_positions")
        // false means Room does not run this read in a transaction.
        val positions = CoroutinesRoom.createFlow(dao.database, false, tables, PlaybackDaoCallable(dao, query, 2))
        // A failed read gives no position.
        emitAll(positions.catch { emit(null) })
    }
}
