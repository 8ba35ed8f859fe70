/*
 * Binds entities into Room's insert and update statements. InsertionAdapter takes its SQL from its
 * kind and its bound values from the entity's runtime type, so a kind and the entity passed with
 * it must name the same table for the placeholders to line up. bindChannel writes the twelve
 * channel columns for both the insert and ChannelUpdateAdapter. ChannelUpdateAdapter's statement
 * binds the id again as a thirteenth value, for its WHERE clause. The two private helpers turn a
 * null field into SQL NULL.
 */
package app.data.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.galvatix.iptv.data.source.local.entity.ChannelEntity
import com.galvatix.iptv.data.source.local.entity.EpgProgramEntity
import com.galvatix.iptv.data.source.local.entity.FavoriteCategoryEntity
import com.galvatix.iptv.data.source.local.entity.FavoriteEntity
import com.galvatix.iptv.data.source.local.entity.PlaybackPositionEntity
import com.galvatix.iptv.data.source.local.entity.SearchHistoryEntity
import com.galvatix.iptv.data.source.local.entity.StreamMetricsEntity

/**
 * bindString takes no null, so a null value goes through bindNull instead.
 */
private fun SupportSQLiteStatement.text(index: Int, value: String?) =
    if (value == null) bindNull(index) else bindString(index, value)

/**
 * The same for nullable longs, such as the optional last-event times of stream_metrics.
 */
private fun SupportSQLiteStatement.long(index: Int, value: Long?) =
    if (value == null) bindNull(index) else bindLong(index, value)

/**
 * The insertion adapters of the DAOs, picked by kind: 0 channels, 1 epg_programs,
 * 2 favorite_categories, 3 search_history, 4 favorites, 5 playback_positions, 6 stream_metrics.
 */
class InsertionAdapter(db: RoomDatabase, private val kind: Int) : EntityInsertionAdapter<Any?>(db) {

    // The kind picks the conflict rule. For a channel id already stored, the insert aborts with a
    // constraint error. REPLACE overwrites the row with the same key. IGNORE leaves an existing
    // stream_metrics row and its counts untouched. Any kind above 5 or below 0 reaches the
    // stream_metrics query.
    override fun createQuery(): String = when (kind) {
        0 -> "INSERT OR ABORT INTO `channels` (`id`,`name`,`streamUrl`,`logoUrl`,`categoryId`,`language`,`country`,`groupTitle`,`tvgId`,`tvgName`,`isActive`,`lastUpdated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
        1 -> "INSERT OR REPLACE INTO `epg_programs` (`channelEpgId`,`startTimeMs`,`endTimeMs`,`title`,`description`,`icon`) VALUES (?,?,?,?,?,?)"
        // nullif turns an id of 0 into NULL, so AUTOINCREMENT assigns a fresh id. A new category
        // with id 0 gets the next free id, while one with id 5 replaces row 5.
        2 -> "INSERT OR REPLACE INTO `favorite_categories` (`id`,`categoryName`,`addedAt`) VALUES (nullif(?, 0),?,?)"
        3 -> "INSERT OR REPLACE INTO `search_history` (`id`,`query`,`timestamp`) VALUES (nullif(?, 0),?,?)"
        // favorites and playback_positions are keyed by channelId, so saving a channel again
        // replaces its one row.
        4 -> "INSERT OR REPLACE INTO `favorites` (`channelId`,`id`,`displayOrder`,`addedAt`) VALUES (?,?,?,?)"
        5 -> "INSERT OR REPLACE INTO `playback_positions` (`channelId`,`positionMs`,`durationMs`,`lastPlayed`) VALUES (?,?,?,?)"
        else -> "INSERT OR IGNORE INTO `stream_metrics` (`channelId`,`playCount`,`aliveCount`,`deadCount`,`unresponsiveCount`,`lastPlayedAt`,`lastDeadAt`,`lastAliveAt`,`lastUnresponsiveAt`) VALUES (?,?,?,?,?,?,?,?,?)"
    }

    // The entity's own type, not kind, chooses the bindings. Each branch binds in the column order
    // of its query, starting at index 1.
    public override fun bind(statement: SupportSQLiteStatement, entity: Any?) {
        when (entity) {
            is ChannelEntity -> bindChannel(statement, entity)
            is EpgProgramEntity -> {
                // The guide's key is channelEpgId plus startTimeMs. Both times are non-null longs,
                // matching their NOT NULL columns.
                statement.text(1, entity.channelEpgId); statement.bindLong(2, entity.startTimeMs)
                statement.bindLong(3, entity.endTimeMs); statement.text(4, entity.title)
                statement.text(5, entity.description); statement.text(6, entity.icon)
            }
            is FavoriteCategoryEntity -> {
                // The id is bound as it is; the query's nullif maps 0 to a new row.
                statement.bindLong(1, entity.id); statement.text(2, entity.categoryName); statement.bindLong(3, entity.addedAt)
            }
            is SearchHistoryEntity -> {
                statement.bindLong(1, entity.id); statement.text(2, entity.query); statement.bindLong(3, entity.timestamp)
            }
            is FavoriteEntity -> {
                statement.bindString(1, entity.channelId); statement.bindLong(2, entity.id)
                // displayOrder is an Int widened to Long, the integer type a statement binds.
                statement.bindLong(3, entity.displayOrder.toLong()); statement.bindLong(4, entity.addedAt)
            }
            is PlaybackPositionEntity -> {
                statement.bindString(1, entity.channelId); statement.bindLong(2, entity.positionMs)
                statement.bindLong(3, entity.durationMs); statement.bindLong(4, entity.lastPlayed)
            }
            is StreamMetricsEntity -> {
                // The counters are Ints widened to Long. The four last-event times may be null and
                // bind as NULL through long().
                statement.text(1, entity.channelId); statement.bindLong(2, entity.playCount.toLong())
                statement.bindLong(3, entity.aliveCount.toLong()); statement.bindLong(4, entity.deadCount.toLong())
                statement.bindLong(5, entity.unresponsiveCount.toLong()); statement.long(6, entity.lastPlayedAt)
                statement.long(7, entity.lastDeadAt); statement.long(8, entity.lastAliveAt)
                statement.long(9, entity.lastUnresponsiveAt)
            }
        }
    }
}

/**
 * Indexes 1 to 12 follow the column order of both the channel insert and the update's SET list, so
 * either statement can use this. id, name and streamUrl are non-null, like their NOT NULL columns.
 */
internal fun bindChannel(statement: SupportSQLiteStatement, entity: ChannelEntity) {
    statement.bindString(1, entity.id); statement.bindString(2, entity.name); statement.bindString(3, entity.streamUrl)
    statement.text(4, entity.logoUrl); statement.text(5, entity.categoryId); statement.text(6, entity.language)
    statement.text(7, entity.country); statement.text(8, entity.groupTitle); statement.text(9, entity.tvgId)
    // SQLite has no boolean type, so isActive is stored as 1 or 0.
    statement.text(10, entity.tvgName); statement.bindLong(11, if (entity.isActive) 1L else 0L)
    statement.bindLong(12, entity.lastUpdated)
}

/** The update half of the channel upsert: the row with the same id gets every column. */
class ChannelUpdateAdapter(db: RoomDatabase) : EntityDeletionOrUpdateAdapter<ChannelEntity>(db) {
    override fun createQuery(): String =
        "UPDATE OR ABORT `channels` SET `id` = ?,`name` = ?,`streamUrl` = ?,`logoUrl` = ?,`categoryId` = ?,`language` = ?,`country` = ?,`groupTitle` = ?,`tvgId` = ?,`tvgName` = ?,`isActive` = ?,`lastUpdated` = ? WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: ChannelEntity) {
        bindChannel(statement, entity)
        // Index 13 is the WHERE id. SET writes the same id, so the row keeps its key.
        statement.bindString(13, entity.id)
    }
}
