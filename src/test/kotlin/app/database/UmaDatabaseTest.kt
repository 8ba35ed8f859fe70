/*
 * Opens UmaDatabase through Room with every migration from 1 to 8, then checks one DAO or use case
 * per test. These cover search history through the SaveSearchQuery and ClearSearchHistory use
 * cases, channel health, EPG cleanup, and an upgrade from a version-5 file built by hand. open
 * records the instance in opened, so close can shut whichever database the test opened.
 */
package app.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.channels.load.ClearSearchHistory
import app.result.LoadResult
import app.channels.load.SaveSearchQuery
import app.channels.load.SearchRepository
import app.database.tasks.SearchLocalDataSource
import com.galvatix.iptv.data.source.local.UmaDatabase
import com.galvatix.iptv.data.source.local.entity.EpgProgramEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UmaDatabaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Stays null when a test fails before calling open, which is why close uses a safe call.
     */
    private var opened: UmaDatabase? = null

    /**
     * The chain must reach from any old version to the current one; the upgrade test needs the
     * steps 5 to 6, 6 to 7 and 7 to 8.
     */
    private fun open(): UmaDatabase = Room.databaseBuilder(context, UmaDatabase::class.java, "uma_db")
        .addMigrations(UmaDatabase.MIGRATION_1_2, UmaDatabase.MIGRATION_2_3, UmaDatabase.MIGRATION_3_4,
            UmaDatabase.MIGRATION_4_5, UmaDatabase.MIGRATION_5_6, UmaDatabase.MIGRATION_6_7, UmaDatabase.MIGRATION_7_8)
        .build().also { opened = it }

    @After
    fun close() {
        opened?.close()
    }

    @Test
    fun searchHistorySavedTrimmedAndCleared() = runBlocking {
        val source = SearchLocalDataSource(open().searchHistoryDao(), Dispatchers.IO)
        val repository = SearchRepository(source, Dispatchers.IO)
        // Saves 22 queries padded with spaces; the checks below expect them stored trimmed and the
        // history capped at 20, newest first.
        for (i in 1..22) assertTrue(SaveSearchQuery(" q$i ", repository)() is LoadResult.Success<*>)
        // A query of spaces only; its result is not checked, but the history still holds 20
        // entries afterwards.
        SaveSearchQuery("   ", repository)()

        val recent = source.dao.recent(100).first()
        assertEquals(20, recent.size)
        assertEquals("q22", recent.first().query)

        assertTrue(ClearSearchHistory(repository)() is LoadResult.Success<*>)
        assertTrue(source.dao.recent(100).first().isEmpty())
    }

    @Test
    fun channelHealthObservedAsFlowKeepsThumbnail() = runBlocking {
        val dao = open().channelHealthDao()
        // The thumbnail is written before the status, so the test shows that upsertStatus keeps
        // it; the null response time reads back as null.
        dao.updateThumbnail("a", "/thumbs/a.jpg")
        dao.upsertStatus("a", "OFFLINE", 10L, null, "timeout")
        val rows = dao.observeHealth().first()
        assertEquals(1, rows.size)
        assertEquals("OFFLINE", rows[0].status)
        assertEquals("/thumbs/a.jpg", rows[0].thumbnailPath)
        assertNull(rows[0].responseTimeMs)
    }

    @Test
    fun epgProgrammesStoredAndOldOnesDeleted() = runBlocking {
        val dao = open().epgProgramDao()
        // With the cutoff at 150, "old" (ending at 100) is deleted, while "now" (100 to 200) and
        // "next" (150 to 300) are kept.
        dao.upsertAndCleanup(listOf(
            EpgProgramEntity("ch1", 0L, 100L, "old", null, null),
            EpgProgramEntity("ch1", 100L, 200L, "now", null, null),
            EpgProgramEntity("ch2", 150L, 300L, "next", null, null)
        ), 150L)
        assertEquals(listOf("now", "next"), dao.getAll().map { it.title })
    }

    @Test
    fun upgradeFromVersion5KeepsRows() = runBlocking {
        val file = context.getDatabasePath("uma_db")
        file.parentFile!!.mkdirs()
        // Builds a version-5 schema with raw SQLite before Room sees the file, so open must
        // migrate it from 5 to 8.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE channels (id TEXT NOT NULL PRIMARY KEY, name TEXT NOT NULL, streamUrl TEXT NOT NULL, categoryId TEXT)")
            old.execSQL("INSERT INTO channels VALUES ('a', 'Alpha', 'http://127.0.0.1/a', 'news')")
            old.execSQL("CREATE TABLE search_history (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `query` TEXT, timestamp INTEGER NOT NULL)")
            old.execSQL("INSERT INTO search_history (`query`, timestamp) VALUES ('alpha', 5)")
            // Sets SQLite's user_version, which Room reads as the schema version.
            old.version = 5
        }
        val db = open()
        val kept = db.channelDao().getChannelById("a")!!
        assertEquals("Alpha", kept.name)
        // The old table had no isActive column; after the migration the row reads as active.
        assertTrue(kept.isActive)
        assertEquals(listOf("alpha"), db.searchHistoryDao().recent(10).first().map { it.query })
        // The favourites table exists after the migration and starts empty.
        assertTrue(db.favoriteDao().favoriteEntities().first().isEmpty())
    }
}
