package feed.screen

import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT as LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP as UP
import com.galvatix.iptv.StubAppTest
import com.galvatix.iptv.pressKey
import com.galvatix.iptv.screenTexts
import com.galvatix.iptv.startOnHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Instant
import java.time.ZoneOffset

/** The guide route, reached from home by the rail with the stub's M3U playlist and XMLTV guide. */
class GuideContentTest : StubAppTest() {
    @Test
    fun theGuideListsEachChannelsProgrammesAndItsTabsFilterTheRows() {
        val activity = startOnHome(app, stub)
        // LEFT, DOWN×4, OK: the rail's Guide entry.
        listOf(LEFT, DOWN, DOWN, DOWN, DOWN, OK).forEach { pressKey(activity, it) }
        val texts = (1..30).asSequence().map { pressKey(activity, 0); screenTexts(activity) }.first { "Stub Sport Two, Extra" in it && it.size > 20 }
        // The tabs, the axis from the current half hour, then each channel with its programmes.
        assertEquals(listOf("All", "\u2605 Favorites", "News", "Sports"), texts.drop(texts.indexOf("Settings") + 1).take(4))
        val start = Instant.ofEpochSecond(Instant.now().epochSecond / 1800 * 1800)
        assertEquals(HourlyTimeline.formatTime(start), texts[texts.indexOf("Sports") + 2])
        // The stub's news programmes run eight hours each from midnight UTC: the one on at the window's start, then the next.
        val news = listOf("Midday Report", "Evening News", "Morning Headlines")
        val slot = start.atZone(ZoneOffset.UTC).hour / 8
        assertEquals(listOf(news[slot], news[(slot + 1) % 3]), texts.drop(texts.indexOf("Stub News One") + 1).filterIndexed { i, _ -> i % 2 == 0 }.take(2))
        // RIGHT into the rows, UP to the tabs, RIGHT to Sports: OK keeps its channels.
        listOf(RIGHT, UP, UP, UP, UP, UP, RIGHT, RIGHT, RIGHT, OK).forEach { pressKey(activity, it) }
        val sports = screenTexts(activity)
        assertTrue(sports.toString(), "Stub Sport One" in sports && "Stub News One" !in sports)
    }
}
