/*
 * Tests the guide sync against a stub HTTP server, using an in-memory Room database, a Retrofit
 * API and a fresh XMLTV source for each repository. Settings reach the repository through the
 * shared preferences file, so each test writes the guide URL or pairing code there before building
 * one. Each test syncs with runInBackground, then reads now and next for one channel; expected()
 * turns the current UTC hour into the titles the stub guide should give.
 */
package app.channels.load

import android.content.Context
import androidx.room.Room
import com.galvatix.iptv.data.source.local.UmaDatabase
import com.galvatix.iptv.pairWithStub
import com.galvatix.iptv.data.source.remote.UmaApiService
import com.galvatix.iptv.data.source.remote.epg.XmltvEpgDataSource
import com.galvatix.iptv.data.source.remote.epg.XmltvParser
import java.io.File
import java.nio.file.Files
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.time.ZoneOffset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class EpgSyncRepositoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, UmaDatabase::class.java).build()
    /**
     * Nullable so a test can stop the server and clear it, which lets tearDown skip a second stop.
     */
    private var stub: StubServer? = StubServer.start()
    private val baseUrl = stub!!.baseUrl

    @Before
    fun pointGuideAtStub() {
        // commit() writes synchronously, so the URL is stored before any test builds its
        // repository.
        context.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE).edit()
            .putString("epg_xmltv_url", "$baseUrl/files/guide.xml").commit()
    }

    @After
    fun tearDown() {
        stub?.stop()
        db.close()
    }

    private val api = Retrofit.Builder().baseUrl("$baseUrl/").addConverterFactory(GsonConverterFactory.create())
        .build().create(UmaApiService::class.java)

    private fun repository(): EpgSyncRepository {
        val source = XmltvEpgDataSource(OkHttpClient(), XmltvParser())
        return EpgSyncRepository(api, source, db.epgProgramDao(), context, Dispatchers.IO)
    }

    /** Titles of now and next on news1.stub, whose stub guide changes at 00:00, 08:00 and 16:00 UTC. */
    private fun expected(): Pair<String, String> {
        // For example, at 10:00 UTC hour is 10, so now is Evening News and next is Morning
        // Headlines.
        val hour = Instant.now().atZone(ZoneOffset.UTC).hour
        return when {
            hour < 8 -> "Midday Report" to "Evening News"
            hour < 16 -> "Evening News" to "Morning Headlines"
            else -> "Morning Headlines" to "Midday Report"
        }
    }

    @Test
    fun xmltvGuideIsDownloadedStoredAndGivesNowAndNext() = runBlocking {
        val repository = repository()
        repository.runInBackground()

        // The id has a leading space and different letter case, yet must still find the titles of
        // news1.stub; !! fails the test if the lookup returns null.
        val (now, next) = repository.getNowAndNext(" News1.Stub")!!
        assertEquals(expected(), now?.title to next?.title)
        assertEquals("${now?.title} on Stub News One.", now?.description)
    }

    @Test
    fun anXmltvTimeIsReadInItsOwnOffset() = runBlocking {
        // A programme of the last and next half hour, its times written as UTC+05:00 clock times.
        val time = { at: Instant -> DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z").format(at.atOffset(ZoneOffset.ofHours(5))) }
        // A copy of the stub data with its guide replaced, served by a second stub server, gives a
        // guide whose only programme spans the present moment.
        val data = Files.createTempDirectory("guide").toFile().also { File("stubs/data").copyRecursively(it) }
        File(data, "guide.xml").writeText("""<tv><programme start="${time(Instant.now().minusSeconds(1800))}" """ +
            """stop="${time(Instant.now().plusSeconds(1800))}" channel="news1.stub"><title>Offset Show</title></programme></tv>""")
        val other = StubServer.start(0, data)
        context.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE).edit()
            .putString("epg_xmltv_url", "${other.baseUrl}/files/guide.xml").commit()
        val repository = repository()
        repository.runInBackground()
        // The second server is stopped right after the sync, so the lookup can read only what was
        // stored.
        other.stop()
        assertEquals("Offset Show", repository.getNowAndNext("news1.stub")!!.first?.title)
    }

    @Test
    fun serverDownKeepsTheStoredGuide() = runBlocking {
        repository().runInBackground()
        // The first sync's stored rows are kept to compare against after the failed refresh.
        val stored = db.epgProgramDao().getAll()
        stub?.stop()
        stub = null

        // A new repository reads the stored guide; its refresh fails and changes nothing.
        val restarted = repository()
        restarted.runInBackground()

        val (now, next) = restarted.getNowAndNext("news1.stub")!!
        assertEquals(expected(), now?.title to next?.title)
        // The failed refresh must leave every stored row exactly as it was.
        assertEquals(stored, db.epgProgramDao().getAll())
    }

    @Test
    fun aPairedDeviceWithNoXmltvUrlGetsItsGuideFromTheServer() = runBlocking {
        // Removing the guide URL and storing a pairing code from the stub sends the repository to
        // the server's own guide instead.
        context.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE).edit().remove("epg_xmltv_url")
            .putString("tv_code", pairWithStub(api, baseUrl)).commit()

        val repository = repository()
        repository.runInBackground()

        val (now, next) = repository.getNowAndNext("news1.stub")!!
        assertEquals(expected(), now?.title to next?.title)
    }
}
