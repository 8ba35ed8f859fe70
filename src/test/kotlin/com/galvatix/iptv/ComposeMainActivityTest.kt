/*
 * Starts ComposeMainActivity in Robolectric, optionally with a VIEW deep link, waits until the
 * splash gives way, and reads the route that the app lands on. The tests cover three cases: a
 * stored playlist source leading home with the health scan loop running, deep links that are
 * either honoured or dropped back to home, and the periodic sync work. endCompositions runs after
 * each test so that Compose frames still reach the next one.
 */
package com.galvatix.iptv

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.navigation.PlayerRoute
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComposeMainActivityTest {
    private val app: UmaApplication = ApplicationProvider.getApplicationContext()
    private val prefs = app.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE)

    /**
     * Every call builds a fresh activity and expects the splash first. It then polls every 100 ms,
     * up to 300 times, for other texts; first() throws if they never show.
     */
    private fun start(uri: String? = null): String? {
        val intent = Intent(app, ComposeMainActivity::class.java)
        if (uri != null) intent.setAction(Intent.ACTION_VIEW).data = Uri.parse(uri)
        val activity = Robolectric.buildActivity(ComposeMainActivity::class.java, intent).setup().get()
        // A first start shows the splash (the app's name), then the start route.
        assertEquals(listOf("Uma IPTV"), screenTexts(activity))
        (1..300).first { Thread.sleep(100); screenTexts(activity) != listOf("Uma IPTV") }
        return currentRoute(activity)
    }

    @org.junit.After fun end() = endCompositions()

    /**
     * Only the stored source counts here; the start route is checked and nothing is imported.
     */
    private fun storeM3u() = prefs.edit().putString("playlist_source_type", "m3u").putString("m3u_url", "http://127.0.0.1:1/list.m3u").commit()

    @Test
    fun withAStoredM3uUrlOrXtreamServerTheAppStartsAtHomeAndItsHealthScanLoop() {
        storeM3u()
        assertEquals("home", start())
        assertTrue(prefs.getBoolean("has_launched_before", false))
        // The home repository that the app's component provides is cast to ChannelHealthScanner;
        // an active scanJob shows that its scan loop started with the app.
        val scanner = (app.generatedComponent() as app.channel.AppComponent).homeRepositoryProvider.get() as app.health.ChannelHealthScanner
        assertTrue(scanner.scanJob?.isActive == true)
        // An Xtream host in place of the M3U URL also leads home, and the splash is expected
        // again.
        prefs.edit().putString("playlist_source_type", "xtream").putString("xtream_host", "http://127.0.0.1:1").commit()
        assertEquals("home", start())
    }

    @Test
    fun aPlayDeepLinkOpensThePlayerAndABadIdIsDropped() {
        storeM3u()
        assertEquals(PlayerRoute.playerRoute.route, start("umaiptv://play/channel/news_1"))
        // A 65-character id, a space in the id and an unknown host "watch" each fall back to home.
        assertEquals("home", start("umaiptv://play/channel/" + "a".repeat(65)))
        assertEquals("home", start("umaiptv://play/movie/bad%20id"))
        assertEquals("home", start("umaiptv://watch/channel/news_1"))
    }

    @Test
    fun bothPeriodicSyncsAreEnqueued() {
        // No activity is started, so the work comes from the application's own start; exactly one
        // entry per unique name means neither sync is enqueued twice.
        val workManager = WorkManager.getInstance(app)
        assertEquals(1, workManager.getWorkInfosForUniqueWork("channel_sync_work").get().size)
        assertEquals(1, workManager.getWorkInfosForUniqueWork("epg_sync_work").get().size)
    }
}
