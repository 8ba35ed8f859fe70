/*
 * Runs one manual health scan over an in-memory Room database whose three channels point at a
 * local HTTPS MockWebServer, then checks the stored statuses and the single sync upload. A
 * self-signed certificate is written to a temporary PKCS12 file that is set as the JVM's default
 * trust store, so clients using the default SSL context accept the server. The dispatcher serves
 * the playlists and records each sync body. The scanner, thumbnail store and metrics repository
 * share the database's DAOs and a Retrofit API aimed at the same server. After RestartScan runs,
 * the test waits for both the health table and the progress flow to settle, tears everything down,
 * and only then asserts.
 */
package app.health

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import app.channels.load.StreamMetricsRepository
import com.galvatix.iptv.data.source.local.UmaDatabase
import com.galvatix.iptv.data.source.local.entity.ChannelEntity
import com.galvatix.iptv.data.source.remote.UmaApiService
import java.io.File
import java.security.KeyStore
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** A manual scan (the settings "scan" action) stores ONLINE for a live stream and OFFLINE for a dead one or one that is no playlist, then syncs. */
@RunWith(RobolectricTestRunner::class)
class ChannelHealthScanTest {
    @Test
    fun manualScanMarksDeadStreamAndNonPlaylistOfflineAndLiveStreamOnline() = runBlocking {
        // Cleartext URLs count as offline, so the streams are served over HTTPS from 127.0.0.1.
        val cert = HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build()
        val trustStore = File.createTempFile("trust", ".p12")
        // A KeyStore must be initialised by load before entries can be set; load(null, null) makes
        // an empty one.
        KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("stub", cert.certificate) }
            .store(trustStore.outputStream(), "changeit".toCharArray())
        // JSSE reads these properties when the default SSLContext is first built, so they must be
        // set before any HTTPS client in the JVM starts.
        System.setProperty("javax.net.ssl.trustStore", trustStore.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        // A thread-safe list, because the dispatcher runs on the server's threads while the test
        // thread reads it.
        val synced = CopyOnWriteArrayList<String>()
        val server = MockWebServer()
        // With false, the server speaks TLS directly rather than behind a proxy CONNECT tunnel.
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory(), false)
        server.dispatcher = object : Dispatcher() {
            // "/dead.ts" has no case and falls through to 404, which the scan stores as "HTTP
            // 404".
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/live.m3u8" -> MockResponse().setBody("#EXTM3U\n#EXTINF:6,\nseg1.ts\n")
                "/login.m3u8" -> MockResponse().setBody("<html>Sign in</html>")
                "/api/v1/health/sync" -> MockResponse().also { synced += request.body.readUtf8() }
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
        val base = "https://127.0.0.1:${server.port}"

        val app = ApplicationProvider.getApplicationContext<Application>()
        val db = Room.inMemoryDatabaseBuilder(app, UmaDatabase::class.java).build()
        db.channelDao().upsertAll(listOf(
            ChannelEntity("live", "Live", "$base/live.m3u8", null, null, null, null, null, null, null),
            ChannelEntity("dead", "Dead", "$base/dead.ts", null, null, null, null, null, null, null),
            // An HLS address that answers with a page, not a playlist.
            ChannelEntity("login", "Login", "$base/login.m3u8", null, null, null, null, null, null, null),
        ))
        // Retrofit requires a base URL that ends in "/".
        val api = Retrofit.Builder().baseUrl("$base/").addConverterFactory(GsonConverterFactory.create()).build()
            .create(UmaApiService::class.java)
        val metrics = StreamMetricsRepository(db.streamMetricDao(), api, app, Dispatchers.IO)
        val thumbnails = ThumbnailStore(app, db.channelHealthDao(), db.channelDao(), Dispatchers.IO)
        val scanner = ChannelHealthScanner(app, db.channelHealthDao(), db.channelDao(), thumbnails, metrics, Dispatchers.IO)

        // The row of a channel that a newer playlist no longer has goes at the scan, so that it counts no more.
        db.channelHealthDao().upsertStatus("gone", "ONLINE", 0, null, null)
        RestartScan(scanner).run()
        // first suspends until an emitted list has exactly three rows and none for "gone";
        // withTimeout fails the test after 30 s.
        val health = withTimeout(30_000) { db.channelHealthDao().observeHealth().first { it.size == 3 && it.none { h -> h.channelId == "gone" } } }
            .associateBy { it.channelId }
        // The progress flow is awaited separately, because health rows can be stored before the
        // scan reports that it has finished.
        withTimeout(30_000) { scanner.progress.first { !it.isScanning && it.scanned == 3 } }
        // The scan job is cancelled before close and before the server stops, so the scan makes no
        // further requests to a closed server.
        scanner.job.cancel()
        scanner.close()
        server.shutdown()

        assertEquals("ONLINE", health.getValue("live").status)
        assertEquals("OFFLINE", health.getValue("dead").status)
        assertEquals("HTTP 404", health.getValue("dead").errorMessage)
        assertEquals("OFFLINE" to "Invalid playlist", health.getValue("login").let { it.status to it.errorMessage })
        // single() fails unless exactly one sync request arrived.
        assertTrue(synced.single().contains("\"channelId\":\"dead\""))
    }
}
