/*
 * Tests the TV input session by tuning it to channel URIs and checking the callback calls it
 * records and the state of its player.
 */
package app.channel

import android.net.Uri
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.galvatix.iptv.StubAppTest
import com.galvatix.iptv.idleUntil
import com.galvatix.iptv.importStubPlaylist
import com.galvatix.iptv.tvSession
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The TV input's session, tuned as the TV framework does, with the stub's M3U playlist imported. */
class UmaTvSessionTest : StubAppTest() {
    @Before
    fun importPlaylist() = importStubPlaylist(app, stub)

    @Test
    fun tuningAStoredChannelPlaysItUntilTheSessionIsReleased() {
        val id = runBlocking { database.channelDao().getAllChannels() }.first { it.name == "Stub News Two" }.id
        val (session, calls) = tvSession()
        // The player field is private, so reflection reads it to check which stream was set and
        // the player's state after release.
        val player = UmaTvSession::class.java.getDeclaredField("player").apply { isAccessible = true }.get(session) as ExoPlayer
        session.onTune(Uri.parse("content://android.media.tv/channel/$id"))
        idleUntil(10) { "onVideoAvailable()" in calls }
        // A tune first reports the video unavailable with reason 1, then available; take(2)
        // ignores any later calls.
        assertEquals(listOf("onVideoUnavailable(1)", "onVideoAvailable()"), calls.take(2))
        assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/streams/news2.ts"))
        session.onRelease()
        assertEquals(Player.STATE_IDLE, player.playbackState)
    }

    @Test
    fun anUnknownChannelMakesTheVideoUnavailable() {
        val (session, calls) = tvSession()
        session.onTune(Uri.parse("content://android.media.tv/channel/no-such-channel"))
        idleUntil(5) { calls.size >= 2 }
        // An id that matches no stored channel ends in a second unavailable call, with reason 0,
        // and no available call.
        assertEquals(listOf("onVideoUnavailable(1)", "onVideoUnavailable(0)"), calls)
        session.onRelease()
    }
}
