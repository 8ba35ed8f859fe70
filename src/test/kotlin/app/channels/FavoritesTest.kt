/*
 * Drives the home and favourites screens with key presses on a Robolectric activity and checks the
 * stored favourite rows, the toasts shown and the stub server's state. Each wait polls up to 20 or
 * 30 times, 100 ms apart, advancing frames between checks, because storing and syncing run
 * asynchronously; first throws if the condition never holds.
 */
package app.channels

import android.view.KeyEvent
import com.galvatix.iptv.data.source.local.entity.FavoriteCategoryEntity
import com.galvatix.iptv.data.source.local.entity.FavoriteEntity
import com.galvatix.iptv.StubAppTest
import com.galvatix.iptv.screenTexts
import com.galvatix.iptv.nextFrames
import com.galvatix.iptv.pressKey
import com.galvatix.iptv.longPressKey
import com.galvatix.iptv.navController
import com.galvatix.iptv.currentRoute
import com.galvatix.iptv.startOnHome
import com.galvatix.iptv.pressInDialog
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** Favourites, started on a paired device with the stub's M3U playlist imported. */
class FavoritesTest : StubAppTest() {

    /**
     * Reads the current favourite rows once from the DAO's flow and keeps only their channel ids,
     * in the order the flow gives them.
     */
    private fun favoriteIds() = runBlocking { database.favoriteDao().favoriteEntities().first() }.map { it.channelId }

    /**
     * Looks up a stored channel's id by exact name; first throws if no stored channel has that
     * name.
     */
    private fun channelId(name: String) = runBlocking { database.channelDao().getAllChannels() }.first { it.name == name }.id

    @Test
    fun aLongOkOnAHomeCardAddsTheChannelToTheFavouritesAndThePairedDeviceSyncsThem() {
        val activity = startOnHome(app, stub, "TV1234")
        // LEFT, DOWN, RIGHT, DOWN: the focus on the featured row's second card, then a long OK opens its options, and only them.
        listOf(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN)
            .forEach { pressKey(activity, it) }
        // The route must still be home after the long press, so the options open as a dialog over
        // it, not as a new screen.
        longPressKey(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals("home", currentRoute(activity))
        // The dialog lists the channel's name followed by its two options; the centre press in it
        // is what the wait below expects to store the favourite.
        assertEquals(listOf("Stub News Two", "Add to Favorites", "Open in Multiview"), pressInDialog(KeyEvent.KEYCODE_DPAD_CENTER))
        (1..20).first { Thread.sleep(100); nextFrames(); favoriteIds().isNotEmpty() }
        assertEquals(listOf(channelId("Stub News Two")), favoriteIds())
        // The server's state is polled until its favourites object is no longer empty; it must
        // then contain the channel's id.
        val synced = (1..20).map { Thread.sleep(100); nextFrames(); URL("${stub.baseUrl}/stub/state").readText() }.first { "favorites\":{}" !in it }
        assertTrue(synced, channelId("Stub News Two") in synced)
    }

    @Test
    fun aFailedFavouriteChangeShowsItsMessageOnceAndNotAgainAtTheNextVisitOfHome() {
        val activity = startOnHome(app, stub)
        // The trigger aborts every insert into favorites, so adding a favourite fails inside the
        // database.
        database.openHelper.writableDatabase.execSQL("CREATE TRIGGER no_favorites BEFORE INSERT ON favorites BEGIN SELECT RAISE(ABORT, 'disk full'); END")
        listOf(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN)
            .forEach { pressKey(activity, it) }
        longPressKey(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        pressInDialog(KeyEvent.KEYCODE_DPAD_CENTER)
        (1..20).first { Thread.sleep(100); nextFrames(); ShadowToast.shownToastCount() > 0 }
        navController(activity).navigate("favorites")
        nextFrames()
        pressKey(activity, KeyEvent.KEYCODE_BACK)
        assertEquals("home", currentRoute(activity))
        // Going to favourites and back to home must not show the failure again: the toast count
        // stays at 1 and nothing was stored.
        assertEquals(1, ShadowToast.shownToastCount())
        assertTrue(favoriteIds().isEmpty())
    }

    @Test
    fun theFavouritesRouteListsTheFavouritesInTheirOrderTheOptionsRemoveOneAndOneMadeAFavouriteAgainIsListedAtTheNextVisit() {
        val activity = startOnHome(app, stub)
        runBlocking {
            // Two favourites and one favourite category are stored straight through the DAOs,
            // without the UI.
            database.favoriteDao().insert(FavoriteEntity(channelId("Stub Sport One"), 0, 0, 2))
            database.favoriteDao().insert(FavoriteEntity(channelId("Stub News One"), 0, 0, 1))
            database.favoriteCategoryDao().insert(FavoriteCategoryEntity(0, "Sports", 1))
        }
        // LEFT, DOWN, OK: the rail's Favorites entry; RIGHT, DOWN: the first favourite channel.
        listOf(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER).forEach { pressKey(activity, it) }
        // Texts are polled until the list appears, then only those after the rail's Settings entry
        // are compared.
        val texts = (1..30).asSequence().map { Thread.sleep(100); screenTexts(activity) }.first { "Stub News One" in it }.let { it.drop(it.indexOf("Settings") + 1) }
        assertEquals(listOf("Favorite categories", "Sports", "Favorites", "Stub Sport One", "Stub News One"), texts)
        listOf(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_MENU).forEach { pressKey(activity, it) }
        assertEquals(listOf("Stub Sport One", "Remove from Favorites", "Open in Multiview"), pressInDialog(KeyEvent.KEYCODE_DPAD_CENTER))
        // The removal shows on screen at once, while the stored rows are polled until fewer than
        // two remain.
        assertEquals(listOf("Favorites", "Stub News One"), screenTexts(activity).let { it.drop(it.indexOf("Sports") + 1) })
        assertEquals(listOf(channelId("Stub News One")), (1..20).asSequence().map { nextFrames(); Thread.sleep(100); favoriteIds() }.first { it.size < 2 })
        // Made a favourite again elsewhere (as the player's favourite key stores it), it is listed at the next visit by the rail.
        runBlocking { database.favoriteDao().insert(FavoriteEntity(channelId("Stub Sport One"), 0, 0, 3)) }
        // Going back through the rail's Favorites entry enters the route again, which must then
        // list Sport One once more.
        listOf(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN,
            KeyEvent.KEYCODE_DPAD_CENTER).forEach { pressKey(activity, it) }
        assertEquals("favorites", currentRoute(activity))
        val again = (1..20).asSequence().map { nextFrames(); Thread.sleep(100); screenTexts(activity) }.first { "Stub Sport One" in it }
        assertEquals(listOf("Favorites", "Stub Sport One", "Stub News One"), again.drop(again.indexOf("Sports") + 1))
    }
}
