/*
 * Runs a prepared Room query against the DAO's database and collects the first column's strings.
 * The cursor is closed whether reading succeeds or throws, and the query is released when the
 * object is finalized.
 */
package dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.data.dao.PlaybackPositionDao
import java.util.concurrent.Callable

/** A query on the playback positions; kind 0 returns the strings of its first column. */
class PlaybackQueryCallable(
    private val dao: PlaybackPositionDao,
    private val query: RoomSQLiteQuery,
    private val kind: Int,
) : Callable<List<String>> {
    override fun call(): List<String> {
        val cursor = query(dao.database, query, false, null)
        try {
            val result = ArrayList<String>(cursor.count)
            // Null cells are skipped, so the list can be shorter than the cursor's row count,
            // which only sizes its initial capacity.
            while (cursor.moveToNext()) if (!cursor.isNull(0)) result.add(cursor.getString(0))
            return result
        } finally {
            cursor.close()
        }
    }

    protected fun finalize() = query.release()
}
