/*
 * Streams the newest search history entries, latest timestamp first and at most limit rows. The
 * list re-emits whenever search_history changes.
 */
package app.channels.load

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.dao.DaoCall
import app.data.dao.typed
import com.galvatix.iptv.data.source.local.entity.SearchHistoryEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class SearchHistoryFlow(
    private val repository: SearchRepository,
    private val limit: Int
) {
    /**
     * The query is built per collection, so each collector binds its own limit.
     */
    operator fun invoke(): Flow<List<SearchHistoryEntity>> = flow {
        val dao = repository.localDataSource.dao
        val query = RoomSQLiteQuery.acquire("SELECT * FROM search_history ORDER BY timestamp DESC LIMIT ?", 1)
        // With limit 10, only the ten most recent entries are emitted.
        query.bindLong(1, limit.toLong())
        val tables = arrayOf("search_history")
        val history = CoroutinesRoom.createFlow(dao.database, false, tables, DaoCall(8, dao, query).typed<List<SearchHistoryEntity>>())
        emitAll(history)
    }

}
