package ui.home

import android.view.KeyEvent
import app.channels.HomeViewModel
import app.hero.LoadFileCoroutine
import androidx.activity.ComponentActivity
import com.galvatix.iptv.currentRoute
import com.galvatix.iptv.data.source.local.entity.PlaybackPositionEntity
import com.galvatix.iptv.navController
import com.galvatix.iptv.pressKey
import com.galvatix.iptv.StubAppTest
import com.galvatix.iptv.screenTexts
import com.galvatix.iptv.startOnHome
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** Home on a television, started with the stub's M3U playlist stored and imported by the channel sync. */
class HomeScreenTest : StubAppTest() {

    private fun start(): ComponentActivity {
        val activity = startOnHome(app, stub)
        // The window's first focus lands on the rail's Home entry, or on the hero's button when the rail came later;
        // LEFT takes it to Home either way.
        activity.press(KeyEvent.KEYCODE_DPAD_LEFT)
        return activity
    }

    private fun ComponentActivity.press(vararg keys: Int) = keys.forEach { pressKey(this, it) }

    /** The texts of home, less the rail's labels that show while it has the focus. */
    private fun homeTexts(activity: ComponentActivity) = screenTexts(activity).let { it.drop(it.indexOf("Settings") + 1) }

    private fun channelId(name: String) = runBlocking { database.channelDao().getAllChannels() }.first { it.name == name }.id

    @Test
    fun homeShowsTheChannelsAsCategoryRowsAndTheHeroFollowsTheFocusedFeaturedCard() {
        val activity = start()
        val texts = (1..20).asSequence().map { pressKey(activity, 0); homeTexts(activity) }.first { it.any { t -> t.startsWith("Now: ") } }
        // The hero (name, category, button, now and next from the stub's guide, whose news programmes run eight hours
        // each from midnight UTC) comes first, then the featured row, then one row per category.
        val news = listOf("Midday Report", "Evening News", "Morning Headlines")
        val slot = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).hour / 8
        assertEquals(listOf("Stub News One", "News", "Watch Now", "Now: ${news[slot]}", "Next: ${news[(slot + 1) % 3]}", "Stub News One",
            "Stub News Two"), texts.take(7))
        assertEquals(listOf("News", "See all", "Stub News One", "Stub News Two"), texts.drop(texts.indexOf("Stub Sport Two, Extra") + 1).take(4))
        activity.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals("Stub News Two", homeTexts(activity).first())
        // A stream frame that the health scan saved for the channel becomes the hero's artwork.
        val frame = java.io.File(app.filesDir, "thumbnails/news2.jpg").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(64) { 1 }) }
        runBlocking { database.channelHealthDao().updateThumbnail(channelId("Stub News Two"), frame.path) }
        val home = androidx.lifecycle.ViewModelProvider(activity)[HomeViewModel::class.java]
        val hero = (1..20).asSequence().map { Thread.sleep(100); pressKey(activity, 0); home.uiState.value.channels.first { it.name == "Stub News Two" } }
            .first { it.artworkUrl != null }
        assertEquals(frame, androidx.compose.runtime.mutableStateOf<java.io.File?>(null).also { runBlocking { LoadFileCoroutine(hero, it)(this) } }.value)
    }

    // A taller screen, so that the rows below the hero are laid out.
    @Test @Config(qualifiers = "w1920dp-h1080dp-land-television")
    fun aPlayedChannelIsListedUnderRecentlyWatchedAndItsCategoryAmongThePopularOnes() {
        val activity = start()
        assertFalse(screenTexts(activity).contains("Recently watched"))
        // As an Xtream source stores them, the played channel's category id is not its group's name.
        val played = runBlocking { database.channelDao().getAllChannels() }.first { it.name == "Stub Sport One" }
        runBlocking { database.channelDao().upsertAll(listOf(played.copy(categoryId = "2"))) }
        runBlocking { database.playbackPositionDao().upsert(PlaybackPositionEntity(played.id, 0, 0, System.currentTimeMillis())) }
        // The popular categories come a second after the change; the recently watched channels before them.
        val texts = (1..30).asSequence().map { Thread.sleep(100); screenTexts(activity) }.first { "Popular categories" in it }
        assertEquals("Stub Sport One", texts[texts.indexOf("Recently watched") + 1])
        assertEquals("Sports", texts[texts.indexOf("Popular categories") + 1])
    }

    @Test
    fun byKeysTheSettingsChangeTheThemeAndAKeyActionClearTheCacheScanCheckForAnUpdateAndLogOut() {
        // The app was left once before in this process: its activity ended, and the app's scanner stays for the next.
        org.robolectric.Robolectric.buildActivity(com.galvatix.iptv.ComposeMainActivity::class.java).setup().pause().stop().destroy()
        val activity = start()
        // DOWN×5 and OK open the rail's Settings, RIGHT enters the screen beside it, UP×12 goes up to its first row.
        activity.press(*IntArray(5) { KeyEvent.KEYCODE_DPAD_DOWN }, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_RIGHT)
        activity.press(*IntArray(12) { KeyEvent.KEYCODE_DPAD_UP }, KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(("Theme" to "dark") in screenTexts(activity).zipWithNext())
        activity.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(("Up/Down keys" to "last_channel") in screenTexts(activity).zipWithNext())
        // Six more rows down, "Clear Cache", then (past "Reset Guide") the scan, the update check and "Log out".
        activity.press(*IntArray(7) { KeyEvent.KEYCODE_DPAD_DOWN }, KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue((1..20).any { Thread.sleep(100); "Cache cleared" in screenTexts(activity) })
        // A fifth stream answers nothing until the check's timeout: a second OK while the scan waits for it starts no other.
        val held = java.net.ServerSocket(0, 50, java.net.InetAddress.getByName("127.0.0.1"))
        val connections = java.util.concurrent.atomic.AtomicInteger()
        kotlin.concurrent.thread(isDaemon = true) { runCatching { while (true) { held.accept(); connections.incrementAndGet() } } }
        val channel = runBlocking { database.channelDao().getAllChannels() }.first()
        runBlocking { database.channelDao().upsertAll(listOf(channel.copy(id = "held", streamUrl = "https://127.0.0.1:${held.localPort}/a.ts"))) }
        activity.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue((1..50).any { Thread.sleep(100); connections.get() == 1 })
        activity.press(KeyEvent.KEYCODE_DPAD_CENTER)
        Thread.sleep(1000)
        assertEquals(1, connections.get())
        assertTrue((1..100).any { Thread.sleep(100); screenTexts(activity).any { it.startsWith("Scanned 5:") } })
        held.close()
        activity.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue((1..20).any { Thread.sleep(100); "Update Now" in screenTexts(activity) })
        // Skip goes back to the update row.
        activity.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals("pairing", currentRoute(activity))
    }

    @Test
    fun theRailOpensEachOfItsRoutesAndBackReturnsHome() {
        val activity = start()
        listOf("favorites", "search", "categories", "guide", "settings").forEachIndexed { i, route ->
            // The first DOWN puts the focus on the rail's Favorites entry; back from a route, the focus stays on its
            // entry, and UP goes back to Home.
            if (i > 0) activity.press(*IntArray(i) { KeyEvent.KEYCODE_DPAD_UP })
            activity.press(*IntArray(i + 1) { KeyEvent.KEYCODE_DPAD_DOWN }, KeyEvent.KEYCODE_DPAD_CENTER)
            assertEquals(route, currentRoute(activity))
            activity.press(KeyEvent.KEYCODE_BACK)
            assertEquals("home", currentRoute(activity))
        }
    }

    @Test
    fun seeAllOpensItsCategory() {
        // OK on a card plays its channel: PlayerScreenTest starts there.
        val other = start()
        other.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals("News", navController(other).currentBackStackEntry?.arguments?.getString("categoryId"))
    }
}
