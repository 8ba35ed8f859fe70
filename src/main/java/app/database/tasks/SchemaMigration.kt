package app.database.tasks

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * One step from [from] to [to] (index [idx] in 0..6). The SQL of the older schemas is not kept, so
 * every step brings the database to the version-8 schema of [SchemaCallback]: a missing table is
 * created, an existing one is rebuilt in the version-8 form with the rows and columns it shares.
 */
class SchemaMigration(from: Int, to: Int, val idx: Int) : Migration(from, to) {

    override fun migrate(db: SupportSQLiteDatabase) {
        for ((table, sql) in SchemaCallback.TABLES) {
            val old = db.query("PRAGMA table_info(`$table`)").use { c ->
                val names = ArrayList<String>()
                while (c.moveToNext()) names.add(c.getString(c.getColumnIndexOrThrow("name")))
                names
            }
            if (old.isEmpty()) {
                db.execSQL(sql.replace("%s", "`"))
                continue
            }
            val kept = SchemaCallback.columnsOf(sql).filter { it in old }.joinToString(", ") { "`$it`" }
            db.execSQL(sql.replace("%s$table%s", "`_new_$table`"))
            db.execSQL("INSERT OR IGNORE INTO `_new_$table` ($kept) SELECT $kept FROM `$table`")
            db.execSQL("DROP TABLE `$table`")
            db.execSQL("ALTER TABLE `_new_$table` RENAME TO `$table`")
        }
    }
}
