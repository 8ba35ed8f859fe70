/*
 * Runs one Room database operation per instance, chosen by switchId, against the DAO passed as
 * target with the payload passed as argument. Write branches open a transaction on the DAO's
 * database, run an insert adapter or a shared update/delete statement, mark the transaction
 * successful only once the write returns, and end it in a finally block so a thrown error rolls it
 * back. Read branches run the RoomSQLiteQuery given as argument through Room's query helper, map
 * each cursor row into an entity, and close the cursor in a finally block. Because it implements
 * Callable, call() can be handed to whatever executes the operation, and its return value is Unit
 * for writes, a list for multi-row reads, or a nullable entity for the single-row read.
 */
package app.data.dao

import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.galvatix.iptv.data.source.local.UmaDatabase_Impl
import com.galvatix.iptv.data.source.local.entity.EpgProgramEntity
import com.galvatix.iptv.data.source.local.entity.FavoriteCategoryEntity
import com.galvatix.iptv.data.source.local.entity.FavoriteEntity
import com.galvatix.iptv.data.source.local.entity.PlaybackPositionEntity
import com.galvatix.iptv.data.source.local.entity.SearchHistoryEntity
import com.galvatix.iptv.data.source.local.entity.StreamMetricsEntity
import java.util.concurrent.Callable

/**
 * switchId picks the branch: 0 list insert and 1 query for EpgProgramDaoImpl, 2 insert and 3 keyed
 * update/delete for FavoriteCategoryDaoImpl, 4 and 5 the same for FavoriteDaoImpl, 6
 * PlaybackPositionDaoImpl insert, 7 insert and 8 query for SearchHistoryDaoImpl, 9 query for
 * StreamMetricsDaoImpl, and every other value a StreamMetricsDaoImpl insert; target and argument
 * must match the types that branch casts to, or the cast throws ClassCastException.
 */
class DaoCall(val switchId: Int, val target: Any?, val argument: Any?) : Callable<Any?> {

    /**
     * Each branch returns from inside its try, so the finally blocks still run before the value
     * reaches the caller.
     */
    override fun call(): Any? {
        when (switchId) {
            0 -> {
                val dao = (this.target as EpgProgramDaoImpl)
                val db: RoomDatabase = (dao.database as UmaDatabase_Impl)
                // One transaction covers the whole list, so either every entity is written or, if
                // any executeInsert throws, setTransactionSuccessful is skipped and endTransaction
                // discards all of them.
                db.beginTransaction()
                try {
                    val adapter = (dao.insertAdapter as InsertionAdapter)
                    val entities = (this.argument as List<*>)
                    // A single statement is acquired once and rebound for every item instead of
                    // compiling one per row; an empty list runs no insert and still commits an
                    // empty transaction and returns Unit.
                    val statement = adapter.acquire()
                    try {
                        for (item in entities) {
                            adapter.bind(statement, item)
                            statement.executeInsert()
                        }
                    } finally {
                        // Releasing in this inner finally returns the statement to the adapter
                        // even when an insert throws partway through the list.
                        adapter.release(statement)
                    }
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                return Unit
            }
            1 -> {
                val db = ((this.target as EpgProgramDaoImpl).database as UmaDatabase_Impl)
                val roomQuery = (this.argument as RoomSQLiteQuery)
                // The cursor is read eagerly into a list below, so nothing holds it open after
                // call() returns.
                val cursor = query(db, roomQuery, false, null)
                try {
                    // Column indexes are resolved by name once before the loop; if the query's
                    // result lacks any of these six columns, getColumnIndexOrThrow throws before
                    // any row is read.
                    val channelEpgIdColumn = getColumnIndexOrThrow(cursor, "channelEpgId")
                    val startTimeColumn = getColumnIndexOrThrow(cursor, "startTimeMs")
                    val endTimeColumn = getColumnIndexOrThrow(cursor, "endTimeMs")
                    val titleColumn = getColumnIndexOrThrow(cursor, "title")
                    val descriptionColumn = getColumnIndexOrThrow(cursor, "description")
                    val iconColumn = getColumnIndexOrThrow(cursor, "icon")
                    // The list is presized from the row count; a query matching no rows returns an
                    // empty list, not null.
                    val programs = ArrayList<EpgProgramEntity>(cursor.count)
                    while (cursor.moveToNext()) {
                        var icon: String? = null
                        // Text columns are checked with isNull so a SQL NULL becomes a Kotlin
                        // null, while the two time columns are read straight with getLong.
                        val channelEpgId = if (cursor.isNull(channelEpgIdColumn)) null else cursor.getString(channelEpgIdColumn)
                        val startTimeMs = cursor.getLong(startTimeColumn)
                        val endTimeMs = cursor.getLong(endTimeColumn)
                        val title = if (cursor.isNull(titleColumn)) null else cursor.getString(titleColumn)
                        val description = if (cursor.isNull(descriptionColumn)) null else cursor.getString(descriptionColumn)
                        if (!cursor.isNull(iconColumn)) {
                            icon = cursor.getString(iconColumn)
                        }
                        programs.add(EpgProgramEntity(channelEpgId, startTimeMs, endTimeMs, title, description, icon))
                    }
                    return programs
                } finally {
                    // Closing the cursor and releasing the query both sit in finally, so they
                    // happen even when a column lookup or row read throws.
                    cursor.close()
                    roomQuery.release()
                }
            }
            2 -> {
                val dao = (this.target as FavoriteCategoryDaoImpl)
                val db: RoomDatabase = (dao.database as UmaDatabase_Impl)
                db.beginTransaction()
                try {
                    (dao.insertAdapter as InsertionAdapter).insert((this.argument as FavoriteCategoryEntity))
                    db.setTransactionSuccessful()
                    return Unit
                } finally {
                    db.endTransaction()
                }
            }
            3 -> {
                val dao = (this.target as FavoriteCategoryDaoImpl)
                val statement: SharedSQLiteStatement = (dao.statement as ChannelSqlStatement)
                val db: RoomDatabase = (dao.database as UmaDatabase_Impl)
                // The shared statement is acquired and its one parameter bound before the
                // transaction opens; a null key is bound with bindNull because bindString needs a
                // non-null value.
                val boundStatement = statement.acquire()
                val key = this.argument as String?
                if (key == null) {
                    boundStatement.bindNull(1)
                } else {
                    boundStatement.bindString(1, key)
                }
                try {
                    // c() sits inside the outer try so that statement.release(boundStatement) still runs
                    // if c() or anything after it throws.
                    db.beginTransaction()
                    try {
                        // The affected-row count is discarded, so a key matching no rows still
                        // commits and returns Unit.
                        boundStatement.executeUpdateDelete()
                        db.setTransactionSuccessful()
                        return Unit
                    } finally {
                        db.endTransaction()
                    }
                } finally {
                    // Release runs after endTransaction, whether the update committed or threw, so
                    // the shared statement is handed back in both cases.
                    statement.release(boundStatement)
                }
            }
            4 -> {
                val dao = (this.target as FavoriteDaoImpl)
                val db: RoomDatabase = (dao.database as UmaDatabase_Impl)
                db.beginTransaction()
                try {
                    (dao.insertAdapter as InsertionAdapter).insert((this.argument as FavoriteEntity))
                    db.setTransactionSuccessful()
                    return Unit
                } finally {
                    db.endTransaction()
                }
            }
            // Same flow as branch 3 applied to FavoriteDaoImpl; looking up the database before the
            // statement has no effect on the result.
            5 -> {
                val dao = (this.target as FavoriteDaoImpl)
                val db: RoomDatabase = (dao.database as UmaDatabase_Impl)
                val statement: SharedSQLiteStatement = (dao.statement as ChannelSqlStatement)
                val boundStatement = statement.acquire()
                val key = this.argument as String?
                if (key == null) {
                    boundStatement.bindNull(1)
                } else {
                    boundStatement.bindString(1, key)
                }
                try {
                    db.beginTransaction()
                    try {
                        boundStatement.executeUpdateDelete()
                        db.setTransactionSuccessful()
                        return Unit
                    } finally {
                        db.endTransaction()
                    }
                } finally {
                    statement.release(boundStatement)
                }
            }
            // Same single-entity insert flow as branches 2 and 4, applied to a
            // PlaybackPositionEntity.
            6 -> {
                val dao = (this.target as PlaybackPositionDaoImpl)
                val db: RoomDatabase = (dao.database as UmaDatabase_Impl)
                db.beginTransaction()
                try {
                    (dao.insertAdapter as InsertionAdapter).insert((this.argument as PlaybackPositionEntity))
                    db.setTransactionSuccessful()
                    return Unit
                } finally {
                    db.endTransaction()
                }
            }
            // Same single-entity insert flow as branch 6, applied to a SearchHistoryEntity.
            7 -> {
                val dao = (this.target as SearchHistoryDaoImpl)
                val db: RoomDatabase = (dao.database as UmaDatabase_Impl)
                db.beginTransaction()
                try {
                    (dao.insertAdapter as InsertionAdapter).insert((this.argument as SearchHistoryEntity))
                    db.setTransactionSuccessful()
                    return Unit
                } finally {
                    db.endTransaction()
                }
            }
            8 -> {
                val cursor = query(
                    (this.target as SearchHistoryDaoImpl).database as UmaDatabase_Impl,
                    this.argument as RoomSQLiteQuery, false, null
                )
                try {
                    // id and timestamp are read with getLong without a null check, while the query
                    // text keeps a SQL NULL as null.
                    val idColumn = getColumnIndexOrThrow(cursor, "id")
                    val queryColumn = getColumnIndexOrThrow(cursor, "query")
                    val timestampColumn = getColumnIndexOrThrow(cursor, "timestamp")
                    // For example, a result of three history rows yields a three-element list in
                    // the cursor's row order.
                    val history = ArrayList<SearchHistoryEntity>(cursor.count)
                    while (cursor.moveToNext()) {
                        val id = cursor.getLong(idColumn)
                        val queryText = if (cursor.isNull(queryColumn)) null else cursor.getString(queryColumn)
                        history.add(
                            SearchHistoryEntity(
                                id,
                                queryText,
                                cursor.getLong(timestampColumn)
                            )
                        )
                    }
                    return history
                } finally {
                    // Only the cursor is closed here.
                    cursor.close()
                }
            }
            9 -> {
                val db = ((this.target as StreamMetricsDaoImpl).database as UmaDatabase_Impl)
                val roomQuery = (this.argument as RoomSQLiteQuery)
                val cursor = query(db, roomQuery, false, null)
                try {
                    // All nine column indexes are resolved up front even though at most one row is
                    // read, so a missing column throws even for an empty result.
                    val channelIdColumn = getColumnIndexOrThrow(cursor, "channelId")
                    val playCountColumn = getColumnIndexOrThrow(cursor, "playCount")
                    val aliveCountColumn = getColumnIndexOrThrow(cursor, "aliveCount")
                    val deadCountColumn = getColumnIndexOrThrow(cursor, "deadCount")
                    val unresponsiveCountColumn = getColumnIndexOrThrow(
                        cursor,
                        "unresponsiveCount"
                    )
                    val lastPlayedAtColumn = getColumnIndexOrThrow(cursor, "lastPlayedAt")
                    val lastDeadAtColumn = getColumnIndexOrThrow(cursor, "lastDeadAt")
                    val lastAliveAtColumn = getColumnIndexOrThrow(cursor, "lastAliveAt")
                    val lastUnresponsiveAtColumn = getColumnIndexOrThrow(
                        cursor,
                        "lastUnresponsiveAt"
                    )
                    // moveToFirst reads just the first row; extra rows are ignored, and a query
                    // with no rows makes the branch return null instead of throwing.
                    val streamMetricsEntity = if (cursor.moveToFirst()) {
                        val channelId = if (cursor.isNull(channelIdColumn)) null else cursor.getString(
                            channelIdColumn
                        )
                        // The four counters are read as plain ints, while the four timestamp
                        // columns below are nullable and become null when the stored value is SQL
                        // NULL.
                        val playCount = cursor.getInt(playCountColumn)
                        val aliveCount = cursor.getInt(aliveCountColumn)
                        val deadCount = cursor.getInt(deadCountColumn)
                        val unresponsiveCount = cursor.getInt(unresponsiveCountColumn)
                        val lastPlayedAt = if (cursor.isNull(lastPlayedAtColumn)) null else cursor.getLong(
                            lastPlayedAtColumn
                        )
                        val lastDeadAt = if (cursor.isNull(lastDeadAtColumn)) null else cursor.getLong(
                            lastDeadAtColumn
                        )
                        val lastAliveAt = if (cursor.isNull(lastAliveAtColumn)) null else cursor.getLong(
                            lastAliveAtColumn
                        )
                        StreamMetricsEntity(
                            channelId,
                            playCount,
                            aliveCount,
                            deadCount,
                            unresponsiveCount,
                            lastPlayedAt,
                            lastDeadAt,
                            lastAliveAt,
                            if (cursor.isNull(lastUnresponsiveAtColumn)) null else cursor.getLong(
                                lastUnresponsiveAtColumn
                            )
                        )
                    } else {
                        null
                    }
                    return streamMetricsEntity
                } finally {
                    cursor.close()
                    roomQuery.release()
                }
            }
            else -> {
                // The else branch catches every switchId outside 0 to 9, so 10 or -1 both land
                // here and insert a StreamMetricsEntity.
                val dao = (this.target as StreamMetricsDaoImpl)
                val db: RoomDatabase = (dao.database as UmaDatabase_Impl)
                db.beginTransaction()
                try {
                    (dao.insertAdapter as InsertionAdapter).insert((this.argument as StreamMetricsEntity))
                    db.setTransactionSuccessful()
                    return Unit
                } finally {
                    db.endTransaction()
                }
            }
        }
    }

    // Case 8 does not release its query in call(), so it is released here.
    protected fun finalize() {
        // Runs only when the object is garbage-collected; branches 1 and 9 already released their
        // queries in call(), so only 8 acts here.
        when (this.switchId) {
            8 -> {
                (this.argument as RoomSQLiteQuery).release()
            }
        }
    }
}
