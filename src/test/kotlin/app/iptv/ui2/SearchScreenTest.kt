package app.iptv.ui2

import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT as LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP as UP
import android.Manifest
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.view.KeyEvent.KEYCODE_TAB
import androidx.activity.ComponentActivity
import app.channels.ChannelSearchViewModel
import com.galvatix.iptv.StubAppTest
import com.galvatix.iptv.data.source.local.entity.SearchHistoryEntity
import com.galvatix.iptv.navController
import com.galvatix.iptv.nextFrames
import com.galvatix.iptv.pressKey
import com.galvatix.iptv.screenTexts
import com.galvatix.iptv.startOnHome
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer

/** The search route, reached from home by the rail with the stub's M3U playlist imported. */
class SearchScreenTest : StubAppTest() {
    private fun ComponentActivity.press(vararg keys: Int) = keys.forEach { pressKey(this, it) }

    /** LEFT, DOWN, DOWN, OK: the rail's Search entry; RIGHT: the keyboard's key beside it, "s". */
    private fun openSearch() = startOnHome(app, stub).apply { press(LEFT, DOWN, DOWN, OK, RIGHT) }

    private fun history() = runBlocking { database.searchHistoryDao().recent(10).first() }.map { it.query }

    @Test
    fun recentSearchesShowWhileTheQueryIsBlankAndClearEmptiesThem() {
        runBlocking { listOf("news", "sport").forEachIndexed { i, q -> database.searchHistoryDao().insert(SearchHistoryEntity(0, q, i + 1L)) } }
        val activity = openSearch()
        val texts = screenTexts(activity)
        assertEquals(listOf("Recent searches", "Clear", "sport", "news"), texts.drop(texts.indexOf("Search channels") + 1))
        // The blank query's search, half a second on, keeps the top channels that were loaded at the start.
        val search = androidx.lifecycle.ViewModelProvider(activity)[ChannelSearchViewModel::class.java]
        Thread.sleep(700); nextFrames()
        assertEquals(4, search.state.value.channels.size)
        // Up to "m", right to "r", on to the chips "sport" and "news", up to Clear.
        activity.press(UP, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, UP, OK)
        assertEquals(emptyList<String>(), (1..20).asSequence().map { Thread.sleep(100); nextFrames(); history() }.first { it.size < 2 })
        assertEquals(listOf("Find a channel", "Type or say a channel's name"), screenTexts(activity).takeLast(2))
    }

    @Test
    fun aQueryOfTwoLettersAndASpaceIsSearchedButNotSavedAsAChipThatCouldNotSearchIt() {
        val activity = openSearch()
        // s, t (right), then down past the digits to the space bar: "st ".
        activity.press(OK, RIGHT, OK, DOWN, DOWN, DOWN, OK)
        (1..20).first { Thread.sleep(100); nextFrames(); "No channels match \"st \"" in screenTexts(activity) }
        assertEquals(emptyList<String>(), history())
    }

    @Test
    fun theKeyboardTypesAQueryWhoseResultsShowAndOkOnOnePlaysIt() {
        val activity = openSearch()
        // s, t, u (right), b (3 up, left): "stub".
        activity.press(OK, RIGHT, OK, RIGHT, OK, UP, UP, UP, LEFT, OK)
        val texts = (1..20).asSequence().map { Thread.sleep(100); screenTexts(activity) }.first { "4 results for \"stub\"" in it }
        // Under the count, up to four names that hold the query; then the results.
        assertEquals(listOf("Stub News One · Stub News Two · Stub Sport One · Stub Sport Two, Extra", "Stub News One", "News"),
            texts.drop(texts.indexOf("4 results for \"stub\"") + 1).take(3))
        // Searches of three letters or more go into the history.
        assertEquals(listOf("stub", "stu"), history())
        // Down to "t", right to "x", right again to the first result; OK plays it.
        activity.press(DOWN, DOWN, DOWN, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, OK)
        val played = navController(activity).currentBackStackEntry?.arguments?.getString("channelId")
        assertEquals(runBlocking { database.channelDao().getAllChannels() }.first { it.name == "Stub News One" }.id, played)
    }

    @Test
    fun theMicPutsTheFirstMatchIntoTheQueryWhichFindsTheChannelsOfItsGroup() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = openSearch()
        // Up to "g", "a", right along the row to the field, TAB to the mic; OK starts listening.
        activity.press(UP, UP, UP, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, KEYCODE_TAB, OK)
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(
            Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("sports", "spots")) })
        val texts = (1..20).asSequence().map { Thread.sleep(100); screenTexts(activity) }.first { "Stub Sport One" in it }
        // "sports" is in no channel's name, only in their group's.
        assertEquals(listOf("2 results for \"sports\"", "Stub Sport One", "Sports", "Stub Sport Two, Extra", "Sports"), texts.takeLast(5))
    }
}
