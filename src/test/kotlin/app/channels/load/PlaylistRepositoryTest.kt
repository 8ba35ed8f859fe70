/*
 * Runs PlaylistRepository against a local stub HTTP server that serves a copy of stubs/data, with
 * a Room database and shared preferences taken from Robolectric's application. Each test first
 * writes the source into preferences: an M3U URL, or an Xtream host with its login in SecurePrefs.
 * It then calls runOnIo and reads the result back through the channel DAO or raw SQL. The
 * preferences must be written before runOnIo, since the repository gets only the context to find
 * them. stop closes the database and the server after each test.
 */
package app.channels.load

import android.content.Context
import androidx.room.Room
import app.database.tasks.ChannelLocalDataSource
import app.result.Failure
import app.result.Success
import app.security.SecurePrefs
import com.galvatix.iptv.data.source.local.UmaDatabase
import com.galvatix.iptv.data.source.remote.ChannelRemoteDataSource
import com.galvatix.iptv.data.source.remote.UmaApiService
import com.galvatix.iptv.data.source.remote.playlist.M3uDataSource
import com.galvatix.iptv.data.source.remote.playlist.StreamUrlTemplate
import com.galvatix.iptv.data.source.remote.playlist.XtreamDataSource
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import com.galvatix.iptv.data.source.remote.epg.XmltvEpgDataSource
import com.galvatix.iptv.data.source.remote.epg.XmltvParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class PlaylistRepositoryTest {
    /**
     * The stub files are copied into a temporary directory, so the refresh test can rewrite
     * playlist.m3u without changing the files under stubs/data.
     */
    private val data: File = Files.createTempDirectory("stub").toFile().also { File("stubs/data").copyRecursively(it) }
    /**
     * Every URL in these tests is built from stub.baseUrl, never from a fixed address.
     */
    private val stub = StubServer.start(0, data)
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE)
    private val db = Room.databaseBuilder(context, UmaDatabase::class.java, "uma_db").build()
    private val client = OkHttpClient()
    /**
     * Retrofit requires a base URL that ends in "/", hence the appended slash.
     */
    private val api = Retrofit.Builder().baseUrl(stub.baseUrl + "/").client(client).build().create(UmaApiService::class.java)
    private val repository = PlaylistRepository(
        ChannelRemoteDataSource(api, Dispatchers.IO), ChannelLocalDataSource(db.channelDao(), Dispatchers.IO),
        db.groupDao(), ChannelMapper(), M3uDataSource(client), XtreamDataSource(client), context, Dispatchers.IO,
    )

    @After fun stop() { db.close(); stub.stop() }

    /**
     * Reads a table's rows in order of the first column, each row's columns joined with "|" and a
     * null shown as "". For example, a categories row with id News and name News reads
     * "News|News". The cursor is closed by use once the sequence ends.
     */
    private fun rows(table: String): List<String> = db.openHelper.readableDatabase.query("SELECT * FROM $table ORDER BY 1").use { c ->
        generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString("|") { c.getString(it).orEmpty() } else null }.toList()
    }

    /**
     * commit writes synchronously, so the settings are in place before the next runOnIo.
     */
    private fun useM3u(url: String) = prefs.edit().putString("playlist_source_type", "m3u").putString("m3u_url", url).commit()

    /**
     * The host goes to the plain preferences and the login to SecurePrefs; a second call replaces
     * both login values, which lets one test switch from a wrong password to the right one.
     */
    private fun useXtream(password: String) {
        prefs.edit().putString("playlist_source_type", "xtream").putString("xtream_host", stub.baseUrl).commit()
        SecurePrefs(context).prefs.edit().putString("xtream_user", "stubuser").putString("xtream_pass", password).commit()
    }

    @Test fun m3uImportStoresChannelsAndTheirGroups() = runBlocking {
        useM3u("${stub.baseUrl}/files/playlist.m3u")
        assertTrue(repository.runOnIo() is Success)
        val channels = db.channelDao().getAllChannels()
        assertEquals(listOf("Stub News One", "Stub News Two", "Stub Sport One", "Stub Sport Two, Extra"), channels.map { it.name })
        assertEquals(setOf("News", "Sports"), channels.map { it.groupTitle }.toSet())
        // The groups are also stored as rows of the categories table, one per distinct group
        // title.
        assertEquals(listOf("News|News", "Sports|Sports"), rows("categories"))
        // The import stores the EPG URL that the playlist names.
        assertEquals("${stub.baseUrl}/files/guide.xml", prefs.getString("playlist_epg_url", null))
    }

    @Test fun refreshDropsTheChannelTheSourceNoLongerListsAndRenamesOneUnderItsId() = runBlocking {
        useM3u("${stub.baseUrl}/files/playlist.m3u")
        repository.runOnIo()
        val ids = db.channelDao().getAllChannels().associate { it.name to it.id }
        val m3u = File(data, "playlist.m3u")
        // Drops every line that mentions news2 and renames News One in the text after its comma,
        // so the second import sees one channel fewer and one new name.
        m3u.writeText(m3u.readLines().filterNot { it.contains("news2") }.joinToString("\n").replace(",Stub News One", ",Stub News One HD"))
        assertTrue(repository.runOnIo() is Success)
        val channels = db.channelDao().getAllChannels()
        assertEquals(listOf("Stub News One HD", "Stub Sport One", "Stub Sport Two, Extra"), channels.map { it.name })
        // A channel keeps its id from one import to the next, which its favourite mark and resume position use.
        assertEquals(listOf("Stub News One", "Stub Sport One", "Stub Sport Two, Extra").map { ids[it] }, channels.map { it.id })
    }

    @Test fun xtreamWrongPasswordIsRefusedAndTheRightOneStoresTheStreams() = runBlocking {
        useXtream("wrong")
        // A refused login stores no channels at all.
        assertTrue(repository.runOnIo() is Failure)
        assertTrue(rows("channels").isEmpty())

        useXtream("stubpass")
        assertTrue(repository.runOnIo() is Success)
        val channels = db.channelDao().getAllChannels()
        assertEquals(4, channels.size)
        // Room holds the login as placeholders; the stream opens once they are filled in.
        assertTrue(channels.none { it.streamUrl.contains("stubpass") })
        // resolve fills the placeholders in from the login stored in SecurePrefs, and the stub
        // answers the resulting URL's HEAD with 200.
        val url = StreamUrlTemplate.resolve(context, channels.first { it.id == "101" }.streamUrl)
        assertEquals(200, client.newCall(Request.Builder().url(url).head().build()).execute().use { it.code })
        // A login with a space opens its streams too: the URL's path holds the space as %20.
        SecurePrefs(context).prefs.edit().putString("xtream_user", "guest").putString("xtream_pass", "stub pass").commit()
        val spaced = StreamUrlTemplate.resolve(context, channels.first { it.id == "101" }.streamUrl)
        assertEquals(200, client.newCall(Request.Builder().url(spaced).head().build()).execute().use { it.code })
        // The panel's guide (its xmltv.php, the login filled in as in the streams) gives the channels' programmes.
        val guide = EpgSyncRepository(api, XmltvEpgDataSource(client, XmltvParser()), db.epgProgramDao(), context, Dispatchers.IO)
        guide.runInBackground()
        assertTrue(guide.getNowAndNext("news1.stub")?.first != null)
    }
}
