/*
 * Hand-written Room data access for the app's tables. Reads bind their arguments with sqlQuery,
 * wrap the query in a Callable, and either run it once through CoroutinesRoom.execute or turn it
 * into a Flow with createFlow, which reruns it whenever a write touches one of the listed tables.
 * Writes go through helper callables and prepared statements picked by an integer kind, and
 * execute with true runs each one inside a write transaction. Multi-step updates such as playlist
 * sync and guide refresh wrap their steps in withTransaction, so observers see a single change.
 */
package app.data.dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import com.galvatix.iptv.data.source.local.entity.CategoryEntity
import com.galvatix.iptv.data.source.local.entity.ChannelEntity
import com.galvatix.iptv.data.source.local.entity.ChannelHealthEntity
import com.galvatix.iptv.data.source.local.entity.EpgProgramEntity
import com.galvatix.iptv.data.source.local.entity.FavoriteCategoryEntity
import com.galvatix.iptv.data.source.local.entity.FavoriteEntity
import com.galvatix.iptv.data.source.local.entity.PlaybackPositionEntity
import com.galvatix.iptv.data.source.local.entity.SearchHistoryEntity
import com.galvatix.iptv.data.source.local.entity.StreamMetricsEntity
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** A query with its arguments bound in order (String, Long/Int or null). */
internal fun sqlQuery(sql: String, vararg args: Any?): RoomSQLiteQuery {
    // The pooled query is sized to the argument count, so sql must hold exactly as many ?
    // placeholders as args are passed.
    val query = RoomSQLiteQuery.acquire(sql, args.size)
    // SQLite binds from index 1. A Number goes through toLong, so 2.9 binds as 2, and an argument
    // of any other type is left unbound.
    args.forEachIndexed { i, arg ->
        when (arg) {
            null -> query.bindNull(i + 1)
            is String -> query.bindString(i + 1, arg)
            is Number -> query.bindLong(i + 1, arg.toLong())
        }
    }
    // The caller owns the query and hands it back to the pool with release().
    return query
}

/** Runs a statement of [ChannelSqlStatement] with its arguments, in a transaction. */
fun runStatement(db: RoomDatabase, statement: ChannelSqlStatement, vararg args: Any?): Callable<Unit> = Callable {
    // Arguments bind by the same rules as in sqlQuery.
    val bound = statement.acquire()
    args.forEachIndexed { i, arg ->
        when (arg) {
            null -> bound.bindNull(i + 1)
            is String -> bound.bindString(i + 1, arg)
            is Number -> bound.bindLong(i + 1, arg.toLong())
        }
    }
    // The statement is acquired before this try and released in its finally, so it is handed back
    // even when beginning the transaction throws.
    try {
        db.beginTransaction()
        try {
            // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // update back; the affected row count is discarded.
            bound.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    } finally {
        statement.release(bound)
    }
}

/**
 * Only reinterprets the generic type, so a wrong T fails later, where the result is used, rather
 * than here.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Callable<*>.typed(): Callable<T> = this as Callable<T>

/** channels: list, search, by category, upsert, delete and playlist sync. */
class ChannelDao(@JvmField val owner: RoomDatabase) {
    // The upsertion adapter tries an insert and falls back to an update when a row with the same
    // key already exists.
    @JvmField val delegate = EntityUpsertionAdapter(InsertionAdapter(owner, 0), ChannelUpdateAdapter(owner) as androidx.room.EntityDeletionOrUpdateAdapter<Any?>)
    @JvmField val deleteAllStatement = ChannelSqlStatement(owner, 0)
    val database: RoomDatabase get() = owner

    // Through createFlow the query reruns after each write to channels; only active channels are
    // listed, sorted by name.
    fun observeActiveChannels(): Flow<List<ChannelEntity>> = CoroutinesRoom.createFlow(owner, false, arrayOf("channels"),
        ChannelQueryTask(this, sqlQuery("SELECT * FROM channels WHERE isActive = 1 ORDER BY name ASC"), 4).typed())

    /** The channels played last, newest first. */
    fun observeRecentlyPlayed(limit: Int): Flow<List<ChannelEntity>> = CoroutinesRoom.createFlow(owner, false, arrayOf("channels", "playback_positions"),
        ChannelQueryTask(this, sqlQuery("SELECT c.* FROM channels c JOIN playback_positions p ON p.channelId = c.id ORDER BY p.lastPlayed DESC LIMIT ?", limit), 4).typed())

    // Unlike the list queries, this one does not filter on isActive, so an inactive channel is
    // still found; it returns null when no row has the id.
    suspend fun getChannelById(id: String): ChannelEntity? = CoroutinesRoom.execute(owner, false,
        ChannelQueryTask(this, sqlQuery("SELECT * FROM channels WHERE id = ?", id), 2).typed())

    suspend fun getAllChannels(): List<ChannelEntity> = CoroutinesRoom.execute(owner, false,
        ChannelQueryTask(this, sqlQuery("SELECT * FROM channels WHERE isActive = 1 ORDER BY name ASC"), 1).typed())

    // Takes every id, inactive channels included, which is what syncChannels compares against the
    // new playlist.
    suspend fun getAllIds(): List<String> = CoroutinesRoom.execute(owner, false,
        ChannelQueryTask(this, sqlQuery("SELECT id FROM channels"), 0).typed())

    fun getHiddenChannelIds(): Flow<List<String>> = CoroutinesRoom.createFlow(owner, false, arrayOf("channels"), Callable {
        val query = sqlQuery("SELECT id FROM channels WHERE isActive = 0")
        // Reads exactly c.count rows in order, and releases the query only after the cursor is
        // closed.
        owner.query(query).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }.also { query.release() }
    })

    fun observeByCategory(categoryId: String): Flow<List<ChannelEntity>> = CoroutinesRoom.createFlow(owner, false, arrayOf("channels"),
        ChannelQueryTask(this, sqlQuery("SELECT * FROM channels WHERE categoryId = ? AND isActive = 1 ORDER BY name ASC", categoryId), 6).typed())

    // Both placeholders get the same text. SQLite LIKE ignores case for ASCII letters, and an
    // empty query becomes '%%', which matches every active channel.
    fun searchChannels(query: String): Flow<List<ChannelEntity>> = CoroutinesRoom.createFlow(owner, false, arrayOf("channels"),
        ChannelQueryTask(this, sqlQuery("\n        SELECT * FROM channels \n        WHERE (name LIKE '%' || ? || '%' \n           OR groupTitle LIKE '%' || ? || '%')\n           AND isActive = 1\n        ORDER BY name ASC\n    ", query, query), 7).typed())

    suspend fun upsertAll(channels: List<ChannelEntity>) {
        CoroutinesRoom.execute(owner, true, ChannelDeleteTask(this, channels, 1).typed<Unit>())
    }

    suspend fun deleteByIds(ids: List<String>) {
        CoroutinesRoom.execute(owner, true, ChannelDeleteTask(this, ids, 0).typed<Unit>())
    }

    suspend fun deleteAll() {
        // runStatement opens its own transaction, which nests inside the one execute already
        // holds.
        CoroutinesRoom.execute(owner, true, runStatement(owner, deleteAllStatement))
    }

    /** Playlist sync in one transaction: channels no longer listed go, the listed ones are upserted. */
    suspend fun syncChannels(channels: List<ChannelEntity>) {
        // Both steps commit together. Stored ids a, b, c against a playlist of b, c, d delete a
        // and upsert b, c and d, and a failure in either step rolls back both.
        owner.withTransaction {
            val keep = channels.map { it.id }.toSet()
            val stale = getAllIds().filter { it !in keep }
            // For example, 1,200 stale ids are deleted in three calls of 500, 500 and 200, so no
            // call carries more than 500 ids.
            stale.chunked(500).forEach { deleteByIds(it) }
            upsertAll(channels)
        }
    }
}

/** categories: the channel groups of the imported playlist. */
class CategoryDao(@JvmField val database: RoomDatabase) {
    /** The categories, as ChannelFlowCombiner pairs them with the player's channels. */
    fun observeSettings(): Flow<List<CategoryEntity>> = CoroutinesRoom.createFlow(database, false, arrayOf("categories"), Callable {
        val query = sqlQuery("SELECT id, name FROM categories")
        database.query(query).use { c ->
            val list = ArrayList<CategoryEntity>(c.count)
            // Columns are read by position, so the select list must stay id, then name.
            while (c.moveToNext()) list.add(CategoryEntity(c.getString(0), c.getString(1)))
            list
        }.also { query.release() }
    })
}

/** channel_health: status, thumbnails and counts per category. */
class ChannelHealthDao(@JvmField val database: RoomDatabase) {
    /**
     * runStatement acquires each statement for one call and releases it afterwards, so a single
     * instance serves repeated calls.
     */
    @JvmField val insertStatement = ChannelSqlStatement(database, 1)
    @JvmField val deleteStatement = ChannelSqlStatement(database, 2)
    @JvmField val clearThumbnailsStatement = ChannelSqlStatement(database, 3)
    @JvmField val clearStatement = ChannelSqlStatement(database, 4)
    @JvmField val deleteOrphansStatement = ChannelSqlStatement(database, 5)

    suspend fun upsertStatus(channelId: String, status: String, checkedAt: Long, responseTimeMs: Long?, errorMessage: String?) {
        CoroutinesRoom.execute(database, true, ChannelHealthInsertCallable(this, channelId, status, checkedAt, responseTimeMs, errorMessage).typed<Unit>())
    }

    suspend fun updateThumbnail(channelId: String, path: String) {
        CoroutinesRoom.execute(database, true, ChannelDeleteCallable(this, channelId, path).typed<Unit>())
    }

    suspend fun clearThumbnails() = CoroutinesRoom.execute(database, true, runStatement(database, clearThumbnailsStatement))

    suspend fun deleteAll() {
        // The same clearing callable also serves EpgProgramDao.clearAll, with kind 1.
        CoroutinesRoom.execute(database, true, ClearTableCallable(0, this).typed<Unit>())
    }

    suspend fun deleteOrphans() = CoroutinesRoom.execute(database, true, runStatement(database, deleteOrphansStatement))

    /**
     * Reruns after any write to channel_health and emits the whole table each time.
     */
    fun observeHealth(): Flow<List<ChannelHealthEntity>> = CoroutinesRoom.createFlow(database, false, arrayOf("channel_health"),
        HealthQueryCallable(this, sqlQuery("SELECT * FROM channel_health"), 0).typed())

    /**
     * Takes the flow's first emission, the current row or null, and then stops collecting.
     */
    suspend fun getByChannelId(channelId: String): ChannelHealthEntity? = observeByChannelId(channelId).first()

    fun observeByChannelId(channelId: String): Flow<ChannelHealthEntity?> = CoroutinesRoom.createFlow(database, false, arrayOf("channel_health"),
        HealthQueryCallable(this, sqlQuery("SELECT * FROM channel_health WHERE channelId = ?", channelId), 1).typed())

    /** The favourite channels' ids, which HealthStateCollector pairs with the channels (ChannelStateCollector2 kind 4 reads them so). */
    fun observeCounts(): Flow<List<String>> = CoroutinesRoom.createFlow(database, false, arrayOf("favorites"), Callable {
        // The query reads favorites, and the flow watches only that table, so writes to
        // channel_health do not rerun it.
        val query = sqlQuery("SELECT channelId FROM favorites")
        database.query(query).use { c ->
            val list = ArrayList<String>(c.count)
            while (c.moveToNext()) list.add(c.getString(0))
            list
        }.also { query.release() }
    })
}

/** epg_programs: store, read, and drop old programmes. */
class EpgProgramDao(@JvmField val database: RoomDatabase) {
    @JvmField val insertAdapter = InsertionAdapter(database, 1)
    @JvmField val deleteByChannelStatement = ChannelSqlStatement(database, 6)
    @JvmField val deleteAllStatement = ChannelSqlStatement(database, 7)

    suspend fun insertAll(programs: List<EpgProgramEntity>) {
        CoroutinesRoom.execute(database, true, DaoCall(0, this, programs).typed<Unit>())
    }

    /**
     * Ordering by channel and then start time keeps each channel's programmes together and in time
     * order.
     */
    suspend fun getAll(): List<EpgProgramEntity> = CoroutinesRoom.execute(database, false,
        DaoCall(1, this, sqlQuery("SELECT * FROM epg_programs ORDER BY channelEpgId, startTimeMs")).typed())

    suspend fun deleteOlderThan(cutoffMs: Long) {
        CoroutinesRoom.execute(database, true, DeleteByLongIdCallable(this, cutoffMs).typed<Unit>())
    }

    suspend fun clearAll() {
        CoroutinesRoom.execute(database, true, ClearTableCallable(1, this).typed<Unit>())
    }

    /** Stores a refresh in one transaction and drops programmes that ended before [cutoffMs]. */
    suspend fun upsertAndCleanup(entities: List<EpgProgramEntity>, cutoffMs: Long) {
        // Runs as one transaction: observers of epg_programs see the whole refresh at once, and a
        // failure leaves the old programmes in place.
        database.withTransaction {
            entities.chunked(500).forEach { insertAll(it) }
            // The delete runs after the inserts, in the same transaction, so it also sees the rows
            // just inserted.
            deleteOlderThan(cutoffMs)
        }
    }

    /** The programmes of each channel of a page that end after [sinceMs] (now when null), by channel id; app/channel/ChannelPageContinuation is its state between the queries. */
    suspend fun loadChannelPage(channels: List<ChannelEntity>?, sinceMs: Long?): Map<String, List<EpgProgramEntity>> {
        // The clock is read once, so every channel of the page is filtered against the same
        // instant.
        val since = sinceMs ?: System.currentTimeMillis()
        // A LinkedHashMap keeps the channels' order. A repeated channel id keeps its first
        // position but takes the later query's rows.
        val page = LinkedHashMap<String, List<EpgProgramEntity>>()
        // A null channel list yields an empty map.
        for (channel in channels.orEmpty()) {
            // Each channel gets its own query, not one shared transaction, so writes may land
            // between channels. A channel with a null tvgId binds NULL, which = never matches, so
            // it gets an empty list.
            page[channel.id] = CoroutinesRoom.execute(database, false, DaoCall(1, this, sqlQuery(
                "SELECT * FROM epg_programs WHERE channelEpgId = ? AND endTimeMs > ? ORDER BY startTimeMs", channel.tvgId, since)).typed())
        }
        return page
    }
}

/** favorite_categories. */
class FavoriteCategoryDao(@JvmField val database: RoomDatabase) {
    @JvmField val insertAdapter = InsertionAdapter(database, 2)
    @JvmField val statement = ChannelSqlStatement(database, 8)

    suspend fun insert(entity: FavoriteCategoryEntity) {
        CoroutinesRoom.execute(database, true, DaoCall(2, this, entity).typed<Unit>())
    }

    suspend fun deleteByName(name: String) {
        CoroutinesRoom.execute(database, true, DaoCall(3, this, name).typed<Unit>())
    }

    fun observeNames(): Flow<List<String>> = CoroutinesRoom.createFlow(database, false, arrayOf("favorite_categories"),
        FavoriteQueryCallable(this, sqlQuery("SELECT categoryName FROM favorite_categories"), 1).typed())

    fun getFavoriteCategories(): Flow<List<FavoriteCategoryEntity>> = CoroutinesRoom.createFlow(database, false, arrayOf("favorite_categories"), Callable {
        val query = sqlQuery("SELECT id, categoryName, addedAt FROM favorite_categories")
        // Columns are read by position, so the select list must stay id, categoryName, addedAt to
        // match the constructor.
        database.query(query).use { c -> List(c.count) { c.moveToNext(); FavoriteCategoryEntity(c.getLong(0), c.getString(1), c.getLong(2)) } }.also { query.release() }
    })

    /**
     * EXISTS returns one row holding 0 or 1.
     */
    suspend fun exists(name: String): Boolean = CoroutinesRoom.execute(database, false,
        FavoriteQueryCallable(this, sqlQuery("SELECT EXISTS(SELECT 1 FROM favorite_categories WHERE categoryName = ?)", name), 2).typed())
}

/** favorites. UmaDatabase_Impl sets primary (the database), secondary (insert) and tertiary (delete). */
class FavoriteDao {
    @JvmField var primary: RoomDatabase? = null
    @JvmField var secondary: InsertionAdapter? = null
    @JvmField var tertiary: ChannelSqlStatement? = null
    /**
     * Every method goes through this getter, so primary must be set before the first call, or the
     * !! throws NullPointerException.
     */
    val database: RoomDatabase get() = primary!!
    val insertAdapter: InsertionAdapter? get() = secondary
    val statement: ChannelSqlStatement? get() = tertiary

    suspend fun insert(entity: FavoriteEntity) {
        CoroutinesRoom.execute(database, true, DaoCall(4, this, entity).typed<Unit>())
    }

    suspend fun removeFavorite(channelId: String) {
        CoroutinesRoom.execute(database, true, DaoCall(5, this, channelId).typed<Unit>())
    }

    fun observeIsFavorite(channelId: String): Flow<Boolean> = CoroutinesRoom.createFlow(database, false, arrayOf("favorites"), Callable {
        val query = sqlQuery("SELECT EXISTS(SELECT 1 FROM favorites WHERE channelId = ?)", channelId)
        // EXISTS always yields one row. A value other than 0 means the channel is a favourite, and
        // a missing row reads as false.
        database.query(query).use { it.moveToFirst() && it.getInt(0) != 0 }.also { query.release() }
    })

    fun favoriteEntities(): Flow<List<FavoriteEntity>> = CoroutinesRoom.createFlow(database, false, arrayOf("favorites"), Callable {
        // Lower displayOrder comes first, and among equal orders the most recently added comes
        // first. Orders 0, 0, 1 with addedAt 5, 9, 1 list as 9, 5, 1.
        val query = sqlQuery("SELECT * FROM favorites ORDER BY displayOrder ASC, addedAt DESC")
        database.query(query).use { c ->
            val list = ArrayList<FavoriteEntity>(c.count)
            // SELECT * is read by position, so the table's column order must match
            // FavoriteEntity's constructor.
            while (c.moveToNext()) list.add(FavoriteEntity(c.getString(0), c.getLong(1), c.getInt(2), c.getLong(3)))
            list
        }.also { query.release() }
    })
}

/** playback_positions: resume points and recently watched (HomeDao). */
class PlaybackPositionDao(@JvmField val database: RoomDatabase) {
    @JvmField val insertAdapter = InsertionAdapter(database, 5)

    suspend fun upsert(entity: PlaybackPositionEntity) {
        CoroutinesRoom.execute(database, true, DaoCall(6, this, entity).typed<Unit>())
    }

}

/** A query on the playback positions; kind 2 returns the first row's position, or null. */
class PlaybackDaoCallable(private val dao: PlaybackPositionDao, private val query: RoomSQLiteQuery, private val kind: Int) :
    Callable<PlaybackPositionEntity?> {
    /**
     * Whatever kind holds, only the first row is read, by column position, and no row gives null.
     */
    override fun call(): PlaybackPositionEntity? = dao.database.query(query).use { c ->
        if (c.moveToFirst()) PlaybackPositionEntity(c.getString(0), c.getLong(1), c.getLong(2), c.getLong(3)) else null
    }

    /**
     * The query goes back to the pool only when the callable is garbage collected, so it stays
     * held until then.
     */
    protected fun finalize() = query.release()
}

/** search_history. */
class SearchHistoryDao(@JvmField val database: RoomDatabase) {
    @JvmField val insertAdapter = InsertionAdapter(database, 3)
    @JvmField val deleteAllStatement = ChannelSqlStatement(database, 16)
    @JvmField val trimStatement = ChannelSqlStatement(database, 17)

    suspend fun insert(entity: SearchHistoryEntity) {
        CoroutinesRoom.execute(database, true, DaoCall(7, this, entity).typed<Unit>())
    }

    /**
     * The limit binds as a number; SQLite treats a negative LIMIT as no limit.
     */
    fun recent(limit: Int): Flow<List<SearchHistoryEntity>> = CoroutinesRoom.createFlow(database, false, arrayOf("search_history"),
        DaoCall(8, this, sqlQuery("SELECT * FROM search_history ORDER BY timestamp DESC LIMIT ?", limit)).typed())

    suspend fun deleteAll() = CoroutinesRoom.execute(database, true, runStatement(database, deleteAllStatement))

    suspend fun trimTo(keep: Int) = CoroutinesRoom.execute(database, true, runStatement(database, trimStatement, keep))
}

/** stream_metrics (MetricsStore). */
class StreamMetricDao(@JvmField val database: RoomDatabase) {
    @JvmField val insertAdapter = InsertionAdapter(database, 6)
    val db: RoomDatabase get() = database

    /**
     * Returns null when the channel has no metrics row.
     */
    suspend fun getByChannelId(channelId: String): StreamMetricsEntity? = CoroutinesRoom.execute(database, false,
        DaoCall(9, this, sqlQuery("SELECT * FROM stream_metrics WHERE channelId = ?", channelId)).typed())

    suspend fun insert(entity: StreamMetricsEntity) {
        CoroutinesRoom.execute(database, true, DaoCall(10, this, entity).typed<Unit>())
    }
}

/**
 * These are plain aliases: each name is the same class, so code written against one works with the
 * other.
 */
typealias EpgProgramDaoImpl = EpgProgramDao
typealias FavoriteCategoryDaoImpl = FavoriteCategoryDao
typealias FavoriteDaoImpl = FavoriteDao
typealias PlaybackPositionDaoImpl = PlaybackPositionDao
typealias SearchHistoryDaoImpl = SearchHistoryDao
typealias StreamMetricsDaoImpl = StreamMetricDao
typealias MetricsStore = StreamMetricDao
typealias GroupDao = FavoriteDao
typealias HomeDao = ChannelHealthDao
