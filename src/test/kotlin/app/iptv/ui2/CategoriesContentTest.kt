package app.iptv.ui2

import android.view.KeyEvent
import app.hero.matchesRoute
import app.hero.navItems
import com.galvatix.iptv.currentRoute
import com.galvatix.iptv.navController
import com.galvatix.iptv.pressKey
import com.galvatix.iptv.longPressKey
import com.galvatix.iptv.StubAppTest
import com.galvatix.iptv.screenTexts
import com.galvatix.iptv.startOnHome
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.galvatix.iptv.data.source.local.entity.ChannelEntity
import org.junit.Test

/** The categories route and a category's channels, reached from home with the stub's M3U playlist imported. */
class CategoriesContentTest : StubAppTest() {

    @Test
    fun theCategoriesShowTheirChannelCountsALongOkMakesOneAFavouriteWhoseChannelsHomeOffersAndOkListsThem() {
        val activity = startOnHome(app, stub)
        // LEFT, DOWN×3, OK: the rail's Categories entry; RIGHT, RIGHT: the second category; OK opens it.
        listOf(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
            KeyEvent.KEYCODE_DPAD_CENTER).forEach { pressKey(activity, it) }
        assertEquals(listOf("News", "2 channels", "Sports", "2 channels"), screenTexts(activity).let { it.drop(it.indexOf("Settings") + 1) })
        // A long OK on it makes it a favourite category, and the categories stay on screen.
        listOf(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT).forEach { pressKey(activity, it) }
        longPressKey(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals("categories", currentRoute(activity))
        // The toggle is stored off the main thread.
        val names = (1..20).asSequence().map { pressKey(activity, 0); runBlocking { database.favoriteCategoryDao().observeNames().first() } }
        assertEquals(listOf("Sports"), names.first { it.isNotEmpty() })
        pressKey(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals("channels/category/{categoryId}", currentRoute(activity))
        // The rail keeps its Categories entry marked there.
        assertEquals(listOf("Categories"), navItems.filter { matchesRoute(it, currentRoute(activity)!!) }.map { it.label })
        assertEquals("Sports", navController(activity).currentBackStackEntry?.arguments?.getString("categoryId"))
        assertEquals(listOf("Sports", "Stub Sport One", "Stub Sport Two, Extra"), screenTexts(activity).let { it.drop(it.indexOf("Settings") + 1) })
        // Back home, the favourite category's channels, none of them watched, make the "For you" row.
        listOf(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BACK).forEach { pressKey(activity, it) }
        assertEquals(listOf("Stub Sport One", "Stub Sport Two, Extra"), screenTexts(activity).let { it.drop(it.indexOf("For you") + 1).take(2) })
    }

    @Test
    fun aChannelWithNoGroupIsListedUnderOtherWhichAsAFavouriteCategoryOffersItOnHome() {
        val activity = startOnHome(app, stub)
        runBlocking { database.channelDao().upsertAll(listOf(ChannelEntity("nogroup", "No Group", "${stub.baseUrl}/nogroup.m3u8", null, null, null, null, null, null, null))) }
        // Home lists it in its "Other" row; the categories route has its card, which opens the category "Other".
        assertTrue((1..20).any { pressKey(activity, 0); "Other" in screenTexts(activity) })
        listOf(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
            KeyEvent.KEYCODE_DPAD_CENTER).forEach { pressKey(activity, it) }
        assertEquals(listOf("News", "2 channels", "Other", "1 channel", "Sports", "2 channels"), screenTexts(activity).let { it.drop(it.indexOf("Settings") + 1) })
        // A long OK makes it a favourite category, whose channel home's "For you" row then offers.
        listOf(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT).forEach { pressKey(activity, it) }
        longPressKey(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        pressKey(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(listOf("Other", "No Group"), screenTexts(activity).let { it.drop(it.indexOf("Settings") + 1) })
        listOf(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BACK).forEach { pressKey(activity, it) }
        val home = (1..20).asSequence().map { pressKey(activity, 0); screenTexts(activity) }.first { "For you" in it }
        assertEquals("No Group", home[home.indexOf("For you") + 1])
    }
}
