/*
 * Supplies Room's open helper with the version-8 schema, kept in one ordered map from table name
 * to CREATE TABLE text. Creating and dropping walk that map in its insertion order. onOpen hands
 * the opened database to the generated database class. Validation reads each table's live columns
 * and compares them with the names that columnsOf parses from the same text, which SchemaMigration
 * also uses.
 */
package app.database.tasks

import com.galvatix.iptv.data.source.local.UmaDatabase_Impl
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The version-8 schema of uma_db: creates, drops and checks its nine tables for RoomOpenHelper.
 */
class SchemaCallback(private val database: UmaDatabase_Impl) : RoomOpenHelper.Delegate(8) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        // Replacing %s with a backtick quotes the table name, so %schannels%s becomes channels in
        // backticks. IF NOT EXISTS leaves tables that are already present as they are.
        for (sql in TABLES.values) db.execSQL(sql.replace("%s", "`"))
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        // IF EXISTS means a table that is not there raises no error.
        for (table in TABLES.keys) db.execSQL("DROP TABLE IF EXISTS `$table`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {}

    override fun onOpen(db: SupportSQLiteDatabase) {
        // Passes the opened database to UmaDatabase_Impl.
        database.internalOpen(db)
    }

    override fun onPreMigrate(db: SupportSQLiteDatabase) {}

    override fun onPostMigrate(db: SupportSQLiteDatabase) {}

    /**
     * The check passes when every expected column exists. Extra columns are allowed, and column
     * types, defaults and keys are not compared.
     */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        for ((table, sql) in TABLES) {
            val found = TableInfo.read(db, table).columns.keys
            val expected = columnsOf(sql)
            if (!found.containsAll(expected)) {
                // The first table with a missing column ends the check, and the message lists both
                // sets of names.
                return RoomOpenHelper.ValidationResult(false, "$table: expected columns $expected, found $found")
            }
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }

    /**
     * columnsOf cuts the text after the first opening parenthesis and before ", PRIMARY KEY(" or
     * the final closing parenthesis. It then splits on commas and keeps each part's first word
     * without backticks. For search_history, "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
     * `query` TEXT, timestamp INTEGER NOT NULL DEFAULT 0" gives id, query and timestamp. For
     * epg_programs, the composite key clause is cut off, leaving six names.
     */
    companion object {
        /** CREATE TABLE statements of version 8; `%s` names the table being created. */
        @JvmField
        val TABLES: Map<String, String> = linkedMapOf(
            "channels" to "CREATE TABLE IF NOT EXISTS %schannels%s (id TEXT NOT NULL, name TEXT NOT NULL, streamUrl TEXT NOT NULL, logoUrl TEXT, categoryId TEXT, language TEXT, country TEXT, groupTitle TEXT, tvgId TEXT, tvgName TEXT, isActive INTEGER NOT NULL DEFAULT 1, lastUpdated INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(id))",
            "categories" to "CREATE TABLE IF NOT EXISTS %scategories%s (id TEXT NOT NULL, name TEXT, PRIMARY KEY(id))",
            "favorites" to "CREATE TABLE IF NOT EXISTS %sfavorites%s (channelId TEXT NOT NULL, id INTEGER NOT NULL DEFAULT 0, displayOrder INTEGER NOT NULL DEFAULT 0, addedAt INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(channelId))",
            "search_history" to "CREATE TABLE IF NOT EXISTS %ssearch_history%s (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `query` TEXT, timestamp INTEGER NOT NULL DEFAULT 0)",
            "playback_positions" to "CREATE TABLE IF NOT EXISTS %splayback_positions%s (channelId TEXT NOT NULL, positionMs INTEGER NOT NULL DEFAULT 0, durationMs INTEGER NOT NULL DEFAULT 0, lastPlayed INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(channelId))",
            "channel_health" to "CREATE TABLE IF NOT EXISTS %schannel_health%s (channelId TEXT NOT NULL, status TEXT NOT NULL DEFAULT 'UNKNOWN', lastCheckedAt INTEGER NOT NULL DEFAULT 0, responseTimeMs INTEGER, errorMessage TEXT, thumbnailPath TEXT, PRIMARY KEY(channelId))",
            "favorite_categories" to "CREATE TABLE IF NOT EXISTS %sfavorite_categories%s (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, categoryName TEXT, addedAt INTEGER NOT NULL DEFAULT 0)",
            "stream_metrics" to "CREATE TABLE IF NOT EXISTS %sstream_metrics%s (channelId TEXT NOT NULL, playCount INTEGER NOT NULL DEFAULT 0, aliveCount INTEGER NOT NULL DEFAULT 0, deadCount INTEGER NOT NULL DEFAULT 0, unresponsiveCount INTEGER NOT NULL DEFAULT 0, lastPlayedAt INTEGER, lastDeadAt INTEGER, lastAliveAt INTEGER, lastUnresponsiveAt INTEGER, PRIMARY KEY(channelId))",
            "epg_programs" to "CREATE TABLE IF NOT EXISTS %sepg_programs%s (channelEpgId TEXT NOT NULL, startTimeMs INTEGER NOT NULL, endTimeMs INTEGER NOT NULL, title TEXT, description TEXT, icon TEXT, PRIMARY KEY(channelEpgId, startTimeMs))"
        )

        /** The column names of one CREATE TABLE statement above. */
        @JvmStatic
        fun columnsOf(sql: String): List<String> =
            sql.substringAfter("(").substringBefore(", PRIMARY KEY(").removeSuffix(")").split(", ")
                .map { it.trim().substringBefore(" ").trim('`') }
    }
}
