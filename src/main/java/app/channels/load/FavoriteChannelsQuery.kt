/*
 * Streams the active favorite channels from Room to the given collector, ordered by display order
 * and then by most recent addition. Results pass through MappedFlow before reaching the collector.
 * If the upstream flow throws, the collector receives a single empty list and collection ends
 * without rethrowing.
 */
package app.channels.load

import androidx.room.CoroutinesRoom
import app.database.dao.FavoriteQueryCallable
import app.database.query.RoomSqlQuery
import com.galvatix.iptv.data.source.local.UmaDatabase_Impl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

class FavoriteChannelsQuery(
    private val collector: FlowCollector<List<Any?>>,
    private val repo: IptvRepository,
) {
    suspend fun run() {
        val room = repo.localDataSource.dao
        val sql = RoomSqlQuery.acquire(
            0,
            "\n" +
                "        SELECT c.* FROM channels c\n" +
                "        INNER JOIN favorites f ON c.id = f.channelId\n" +
                "        WHERE c.isActive = 1\n" +
                "        ORDER BY f.displayOrder ASC, f.addedAt DESC\n" +
                "    ",
        )
        // Room re-runs the query whenever either of these tables changes, so an edit to channels
        // or to favorites re-emits the list.
        val tables = arrayOf("channels", "favorites")
        val tmp = FavoriteQueryCallable(room, sql, 3)
        val flow = CoroutinesRoom.createFlow(room.database as UmaDatabase_Impl, false, tables, tmp)
        val guarded = MappedFlow(flow, repo, 0).catch { collector.emit(emptyList()) }
        guarded.collect { collector.emit(it as List<Any?>) }
    }
}
