package feed.screen

import android.view.KeyEvent.KEYCODE_BACK as BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT as LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP as UP
import app.domain.model.EpgProgram
import app.hero.formatTimeRange
import app.nav.NavHostLambda
import app.navigation.Screen
import com.galvatix.iptv.StubAppTest
import com.galvatix.iptv.data.source.local.entity.ChannelEntity
import com.galvatix.iptv.data.source.local.entity.FavoriteEntity
import kotlinx.coroutines.runBlocking
import com.galvatix.iptv.currentRoute
import com.galvatix.iptv.navController
import com.galvatix.iptv.pressKey
import com.galvatix.iptv.screenTexts
import com.galvatix.iptv.startOnHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.getAllSemanticsNodes
import java.time.Instant
import java.time.ZoneOffset
import androidx.compose.ui.graphics.toArgb

/** The guide route, reached from home by the rail with the stub's M3U playlist and XMLTV guide. */
class GuideContentTest : StubAppTest() {
    /** The left edges, in the window, of the texts [text] that the guide shows, top first. */
    private fun lefts(activity: android.app.Activity, text: String): List<Float> =
        nodes(activity).filter { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            .sortedBy { it.boundsInRoot.top }.map { it.boundsInRoot.left }

    private fun nodes(activity: android.app.Activity): List<androidx.compose.ui.semantics.SemanticsNode> {
        screenTexts(activity)
        val content = activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!
        val root = ((content.getChildAt(0) as android.view.ViewGroup).getChildAt(0) as androidx.compose.ui.node.RootForTest).semanticsOwner
        return root.getAllSemanticsNodes(mergingEnabled = false)
    }

    /** Scrolls the time axis, the second sideways scroller from the top (below the tabs), by [px]. */
    private fun scrollAxis(activity: android.app.Activity, px: Float) {
        val axis = nodes(activity).filter { it.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange) != null }.sortedBy { it.boundsInRoot.top }[1]
        axis.config[SemanticsActions.ScrollBy].action!!(px, 0f)
        pressKey(activity, 0)
    }

    /** The titles of the stub guide's news programmes, eight hours each from midnight UTC. */
    private val newsTitles = listOf("Midday Report", "Evening News", "Morning Headlines")

    /** The rail's entries, which keep a route's state while another one shows. */
    private fun rail(activity: androidx.activity.ComponentActivity) = NavHostLambda(navController(activity) as androidx.navigation.NavHostController, 17)

    private fun xmltv(t: Instant) = java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(t.atZone(ZoneOffset.UTC)) + " +0000"

    /** A programme of Stub News One from [start] to [stop]. */
    private fun programme(start: Instant, stop: Instant, title: String, desc: String = "") =
        "<programme start=\"${xmltv(start)}\" stop=\"${xmltv(stop)}\" channel=\"news1.stub\"><title>$title</title>$desc</programme>"

    /** A stub server whose XMLTV guide holds [programmes], stored as the app's XMLTV setting. */
    private fun serveGuide(programmes: String): stubserver.StubServer {
        val dir = java.nio.file.Files.createTempDirectory("guide").toFile().also { java.io.File("stubs/data").copyRecursively(it) }
        java.io.File(dir, "guide.xml").writeText("<tv>$programmes</tv>")
        return stubserver.StubServer.start(0, dir).also {
            app.getSharedPreferences("UmaIptvSettings", 0).edit().putString("epg_xmltv_url", "${it.baseUrl}/files/guide.xml").commit()
        }
    }

    @Test
    fun theGuideListsEachChannelsProgrammesAndItsTabsFilterTheRows() {
        val activity = startOnHome(app, stub)
        runBlocking {
            val id = database.channelDao().getAllChannels().first { it.name == "Stub News Two" }.id
            database.favoriteDao().insert(FavoriteEntity(id, 0, 0, 1))
        }
        // LEFT, DOWN×4, OK: the rail's Guide entry.
        listOf(LEFT, DOWN, DOWN, DOWN, DOWN, OK).forEach { pressKey(activity, it) }
        val texts = (1..30).asSequence().map { pressKey(activity, 0); screenTexts(activity) }.first { "Stub Sport Two, Extra" in it && it.size > 20 }
        // The tabs, the axis from the current half hour, then each channel with its programmes.
        assertEquals(listOf("All", "\u2605 Favorites", "News", "Sports"), texts.drop(texts.indexOf("Settings") + 1).take(4))
        val start = Instant.ofEpochSecond(Instant.now().epochSecond / 1800 * 1800)
        assertEquals(HourlyTimeline.formatTime(start), texts[texts.indexOf("Sports") + 2])
        // The stub's news programmes: the one on at the window's start, then the next.
        val slot = start.atZone(ZoneOffset.UTC).hour / 8
        assertEquals(listOf(newsTitles[slot], newsTitles[(slot + 1) % 3]), texts.drop(texts.indexOf("Stub News One") + 1).filterIndexed { i, _ -> i % 2 == 0 }.take(2))
        // RIGHT into the rows, UP to the tabs, RIGHT to Sports: OK keeps its channels.
        listOf(RIGHT, UP, UP, UP, UP, UP, RIGHT, RIGHT, RIGHT, OK).forEach { pressKey(activity, it) }
        val sports = screenTexts(activity)
        assertTrue(sports.toString(), "Stub Sport One" in sports && "Stub News One" !in sports)
        // LEFT, LEFT to Favorites: OK keeps the favourite channel alone.
        listOf(LEFT, LEFT, OK).forEach { pressKey(activity, it) }
        val favorites = screenTexts(activity)
        val names = listOf("Stub News One", "Stub News Two", "Stub Sport One", "Stub Sport Two, Extra")
        assertEquals(listOf("Stub News Two"), names.filter { it in favorites })
        // DOWN, OK plays its programme; back from the player, the guide keeps the tab.
        listOf(DOWN, OK).forEach { pressKey(activity, it) }
        (1..30).first { pressKey(activity, 0); currentRoute(activity) != "guide" }
        (1..4).first { pressKey(activity, BACK); currentRoute(activity) == "guide" }
        val back = (1..30).asSequence().map { Thread.sleep(100); pressKey(activity, 0); screenTexts(activity) }.first { "Stub News Two" in it }
        assertEquals(listOf("Stub News Two"), names.filter { it in back })
    }

    @Test
    fun aChannelStoredAfterAVisitShowsAtTheNextVisit() {
        val activity = startOnHome(app, stub)
        val rail = rail(activity)
        rail(Screen.Guide)
        assertTrue((1..30).any { pressKey(activity, 0); "Stub News One" in screenTexts(activity) })
        rail(Screen.Home)
        assertEquals("home", currentRoute(activity))
        runBlocking { database.channelDao().upsertAll(listOf(ChannelEntity("late", "Late Channel", "${stub.baseUrl}/late.m3u8", null, null, null, null, "News", null, null))) }
        rail(Screen.Guide)
        assertTrue((1..30).any { Thread.sleep(100); pressKey(activity, 0); "Late Channel" in screenTexts(activity) })
    }

    @Test
    fun theRowsThatShowedKeepTheirProgrammesBackFromThePlayer() {
        val activity = startOnHome(app, stub)
        runBlocking { database.channelDao().upsertAll((0 until 40).map { i ->
            ChannelEntity("zz%02d".format(i), "Zz %02d".format(i), "${stub.baseUrl}/streams/news1.ts", null, null, null, null, "News", "news1.stub", null) }) }
        rail(activity)(Screen.Guide)
        assertTrue((1..40).any { Thread.sleep(100); pressKey(activity, 0); "Zz 00" in screenTexts(activity) })
        nodes(activity).first { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }.config[SemanticsActions.ScrollToIndex].action!!(38)
        (1..40).first { Thread.sleep(100); pressKey(activity, 0); screenTexts(activity).let { "Zz 36" in it && newsTitles.any { t -> t in it } } }
        (navController(activity) as androidx.navigation.NavHostController).navigate("player/zz35")
        (1..30).first { pressKey(activity, 0); currentRoute(activity) != "guide" }
        // The reload of the visit reads the channels after the rows have shown, as a large playlist's read does: Room's
        // four query threads are kept busy for a while.
        val busy = java.util.concurrent.CountDownLatch(4)
        repeat(4) { database.queryExecutor.execute { busy.countDown(); Thread.sleep(2500) } }
        busy.await()
        (1..4).first { pressKey(activity, BACK); currentRoute(activity) == "guide" }
        repeat(30) { Thread.sleep(100); pressKey(activity, 0) }
        assertTrue(screenTexts(activity).toString(), screenTexts(activity).let { "Zz 36" in it && newsTitles.any { t -> t in it } })
    }

    @Test @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aChannelWithoutProgrammesLeavesTheAxisAndTheRowsScrollingSideways() {
        val activity = startOnHome(app, stub)
        runBlocking { database.channelDao().upsertAll(listOf(ChannelEntity("bare", "Zulu Bare", "${stub.baseUrl}/bare.m3u8", null, null, null, null, "Sports", null, null))) }
        rail(activity)(Screen.Guide)
        assertTrue((1..30).any { Thread.sleep(100); pressKey(activity, 0); "Zulu Bare" in screenTexts(activity) && "Stub Sport Two, Extra" in screenTexts(activity) })
        val label = HourlyTimeline.formatTime(Instant.ofEpochSecond(Instant.now().epochSecond / 1800 * 1800 + 3600))
        val before = lefts(activity, label).first()
        scrollAxis(activity, 200f)
        assertEquals(before - 200f, lefts(activity, label).first(), 2f)
        // The axis stands on the theme's surface, apart from the programme cells.
        val bounds = nodes(activity).filter { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }.minBy { it.boundsInRoot.top }.boundsInRoot
        assertEquals(androidx.compose.material3.lightColorScheme().surface.toArgb(), com.galvatix.iptv.screenshot(activity).getPixel(bounds.left.toInt() - 2, bounds.top.toInt() + 1))
    }

    @Test
    fun backToBackProgrammesStandUnderTheirTimesAcrossTheWindow() {
        val start = Instant.ofEpochSecond(Instant.now().epochSecond / 1800 * 1800)
        val guide = serveGuide((0 until 24).joinToString("") { i -> programme(start.plusSeconds(1800L * i), start.plusSeconds(1800L * (i + 1)), "Half $i") })
        try {
            val activity = startOnHome(app, stub)
            rail(activity)(Screen.Guide)
            assertTrue((1..30).any { Thread.sleep(100); pressKey(activity, 0); "Half 1" in screenTexts(activity) })
            /** How far right of its time's label on the axis the programme [i] stands. */
            fun offset(i: Int) = lefts(activity, "Half $i").single() - lefts(activity, HourlyTimeline.formatTime(start.plusSeconds(1800L * i))).first()
            val first = offset(1)
            // The axis scrolled ten hours on, the twentieth programme stands as far from its time as the first.
            scrollAxis(activity, 600f * 5 * activity.resources.displayMetrics.density)
            assertEquals(first, offset(20), activity.resources.displayMetrics.density)
        } finally {
            guide.stop()
        }
    }

    @Test
    fun aFocusedProgrammeShowsItsDetailsAndOkOnAnEndedOneOpensItsCatchUp() {
        // A programme of Stub News One that ended a moment ago, inside the window that starts at the half hour
        // (the guide opens a minute at most after the test starts).
        while (Instant.now().epochSecond % 1800 !in 20..1740) Thread.sleep(1000)
        val end = Instant.now().minusSeconds(5).truncatedTo(java.time.temporal.ChronoUnit.SECONDS)
        val start = end.minusSeconds(3600)
        // After it, past a gap, a programme two hours after the window's start.
        val late = Instant.ofEpochSecond(end.epochSecond / 1800 * 1800 + 7200)
        val guide = serveGuide(programme(start, end, "Stub Rerun", "<desc>The rerun's story.</desc>") +
            programme(late, late.plusSeconds(1800), "Stub Late Show"))
        val activity = startOnHome(app, stub)
        // The source is Xtream's, whose channels keep their catch-up.
        app.getSharedPreferences("UmaIptvSettings", 0).edit().putString("playlist_source_type", "xtream").commit()
        try {
            // RIGHT from the rail's Guide entry, then UP to the first row's programme.
            listOf(LEFT, DOWN, DOWN, DOWN, DOWN, OK, RIGHT).forEach { pressKey(activity, it) }
            val texts = (0..10).asSequence().map { if (it > 0) pressKey(activity, UP); screenTexts(activity) }.first { it.any { t -> t.startsWith("Stub Rerun ") } }
            assertEquals("Stub Rerun  ${formatTimeRange(EpgProgram("", null, null, start, end, null))}", texts.first { it.startsWith("Stub Rerun ") })
            assertTrue("The rerun's story." in texts)
            // The later programme stands under its time on the axis (the axis label comes first of its two texts).
            val axis = lefts(activity, HourlyTimeline.formatTime(late)).first()
            assertEquals(axis, lefts(activity, "Stub Late Show").single(), 40 * activity.resources.displayMetrics.density)
            pressKey(activity, OK)
            assertEquals("player/{channelId}?catchupStart={catchupStart}&catchupDur={catchupDur}", currentRoute(activity))
            val arguments = navController(activity).currentBackStackEntry!!.arguments!!
            assertEquals("${start.epochSecond} 60", "${arguments.getLong("catchupStart")} ${arguments.getInt("catchupDur")}")
        } finally {
            guide.stop()
        }
    }
}
