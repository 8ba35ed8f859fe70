package app.channels.load

import androidx.leanback.transition.d_2
import app.data.dao.PlaybackDaoCallable
import app.database.query.SqlQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class PlaybackPositionFlow(
    private val repository: PlaybackRepository,
    private val channelId: String
) {
    /**
     * Cold flow: each collection acquires and binds a fresh query.
     */
    operator fun invoke(): Flow<PlaybackPositionEntity?> = flow {
        val dao = repository.localDataSource.dao
        val query = SqlQuery.acquire(1, "SELECT * FROM playback_positions WHERE channelId = ?")
        // Index 1 is the single "?" placeholder; SQL parameter indices start at 1.
        query.bindString(1, channelId)
        val tables = arrayOf("playback_positions")
        val positions = d_2.r(dao.database, tables, PlaybackDaoCallable(dao, query, 2))
        // The numbers select the variant of each shared helper class
        MappedFlow(3, positions)
            .catch(FlowErrorHandler(this, 5))
            .collect(ForwardingCollector(this, 4))
    }
}
