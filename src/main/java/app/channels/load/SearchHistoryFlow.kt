package app.channels.load

import androidx.leanback.transition.d_2
import app.data.dao.DaoQueryCallable
import app.database.query.SqlQuery
import com.galvatix.iptv.data.source.local.entity.SearchHistoryEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class SearchHistoryFlow(
    private val repository: SearchRepository,
    private val limit: Int
) {
    /**
     * Cold flow: each collection acquires and binds a fresh query.
     */
    operator fun invoke(): Flow<List<SearchHistoryEntity>> = flow {
        val dao = repository.localDataSource.dao
        // Newest first, at most limit rows; limit 0 yields an empty list.
        val query = SqlQuery.acquire(1, "SELECT * FROM search_history ORDER BY timestamp DESC LIMIT ?")
        // SQLite reads a negative LIMIT as no limit, so every row comes back.
        query.bindLong(1, limit.toLong())
        val tables = arrayOf("search_history")
        val history = d_2.r(dao.database, tables, DaoQueryCallable(8, dao, query))
        // The numbers select the variant of each shared helper class
        MappedFlow(4, history)
            .catch(FlowErrorHandler(this, 6))
            .collect(ForwardingCollector(this, 6))
    }

}
