package app.gesture

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.KeyEvent.KEYCODE_2 as TWO
import android.view.KeyEvent.KEYCODE_BACK as BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT as LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP as UP
import android.view.KeyEvent.KEYCODE_LAST_CHANNEL as LAST
import androidx.activity.ComponentActivity
import androidx.media3.ui.PlayerView
import com.galvatix.iptv.ComposeMainActivity
import com.galvatix.iptv.StubAppTest
import com.galvatix.iptv.currentRoute
import com.galvatix.iptv.giveWindowFocus
import com.galvatix.iptv.pressKey
import com.galvatix.iptv.runChannelSync
import com.galvatix.iptv.screenTexts
import com.galvatix.iptv.startOnHome
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** The player route, opened from home or a deep link, with the stub's M3U playlist; its streams are the stub's PCM tone. */
class PlayerScreenTest : StubAppTest() {

    private fun playerView(view: View): PlayerView? = view as? PlayerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { playerView(group.getChildAt(it)) } }

    /** The banner's "number  name" line, once the player has played some of its stream. */
    private fun playing(activity: ComponentActivity): String {
        val player = (1..40).firstNotNullOf { pressKey(activity, 0); playerView(activity.window.decorView)?.player?.takeIf { it.currentPosition > 0 } }
        assertTrue(player.currentPosition > 0)
        return screenTexts(activity).first { Regex("\\d+  .*").matches(it) }
    }

    private fun ComponentActivity.press(vararg keys: Int) = keys.forEach { pressKey(this, it) }

    @Test
    fun okOnAHomeCardPlaysItsChannelAndTheRemoteZapsTunesANumberAndGoesBack() {
        val activity = startOnHome(app, stub)
        activity.press(LEFT, DOWN, RIGHT, DOWN, OK)
        assertEquals("2  Stub News Two", playing(activity))
        // UP and DOWN zap through the News group, which has two channels.
        activity.press(UP)
        assertEquals("1  Stub News One", playing(activity))
        activity.press(DOWN)
        assertEquals("2  Stub News Two", playing(activity))
        // The last-channel key goes back to the channel watched before; a typed 2 tunes the group's second channel.
        activity.press(LAST)
        assertEquals("1  Stub News One", playing(activity))
        activity.press(TWO)
        Thread.sleep(2000)
        assertEquals("2  Stub News Two", playing(activity))
        // BACK first hides the banner, then leaves.
        activity.press(BACK)
        assertTrue(screenTexts(activity).none { it.endsWith("Stub News Two") })
        activity.press(BACK)
        assertEquals("home", currentRoute(activity))
    }

    @Test
    fun theDeepLinkPlaysItsChannel() {
        app.getSharedPreferences("UmaIptvSettings", 0).edit().putString("server_url", stub.baseUrl)
            .putString("playlist_source_type", "m3u").putString("m3u_url", "${stub.baseUrl}/files/playlist.m3u").commit()
        runChannelSync(app)
        val id = runBlocking { database.channelDao().getAllChannels() }.first { it.name == "Stub Sport One" }.id
        val intent = Intent(app, ComposeMainActivity::class.java).setAction(Intent.ACTION_VIEW).setData(Uri.parse("umaiptv://play/channel/$id"))
        val activity = Robolectric.buildActivity(ComposeMainActivity::class.java, intent).setup().get()
        giveWindowFocus(activity)
        assertEquals("1  Stub Sport One", playing(activity))
    }
}
