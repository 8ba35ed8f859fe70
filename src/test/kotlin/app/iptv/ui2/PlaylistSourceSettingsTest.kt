package app.iptv.ui2

import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.navigation.ChannelsRoute
import app.navigation.SettingsRoute
import com.galvatix.iptv.ComposeMainActivity
import com.galvatix.iptv.UmaApplication
import com.galvatix.iptv.navController
import com.galvatix.iptv.screenTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The settings rows of the playlist source, reached from the app's start through its NavHost. */
@RunWith(RobolectricTestRunner::class)
class PlaylistSourceSettingsTest {
    private val stub = StubServer.start()
    private val app: UmaApplication = ApplicationProvider.getApplicationContext()
    private val prefs = app.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE)
    private val activity = run {
        prefs.edit().putString("server_url", stub.baseUrl).commit()
        Robolectric.buildActivity(ComposeMainActivity::class.java).setup().get()
    }

    @After fun stop() = stub.stop()

    /** Navigates as the app does, through the NavController of its NavHost. */
    private fun open(route: String) = navController(activity).navigate(route)

    private fun openSettings() {
        open(SettingsRoute.route)
        assertTrue(screenTexts(activity).contains("M3U playlist"))
    }

    private fun nodes(): List<SemanticsNode> {
        shadowOf(Looper.getMainLooper()).idle()
        val root = ((activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest)
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return all(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    /** Types into the fields in screen order (M3U URL, Xtream server, user, password), then presses load button [button]. */
    private fun enter(button: Int, vararg fields: Pair<Int, String>) {
        val textFields = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        fields.forEach { (i, text) -> textFields[i].config[SemanticsActions.SetText].action!!(AnnotatedString(text)) }
        val buttons = nodes().filter { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
            n.children.any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Load playlist" } == true } }
        buttons[button].config[SemanticsActions.OnClick].action!!()
    }

    private fun awaitText(text: String): Boolean {
        repeat(200) {
            if (screenTexts(activity).contains(text)) return true
            Thread.sleep(50)
            // Route transitions run on the looper's clock.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        }
        return false
    }

    @Test
    fun anM3uUrlEnteredInSettingsIsImportedAndItsResultShown() {
        openSettings()
        enter(0, 0 to "${stub.baseUrl}/files/playlist.m3u")
        assertTrue(awaitText("Playlist loaded"))
        assertEquals("m3u", prefs.getString("playlist_source_type", null))
        assertEquals("${stub.baseUrl}/files/playlist.m3u", prefs.getString("m3u_url", null))
    }

    @Test
    fun anImportedM3uShowsInTheChannelList() {
        openSettings()
        enter(0, 0 to "${stub.baseUrl}/files/playlist.m3u")
        assertTrue(awaitText("Playlist loaded"))
        open(ChannelsRoute.route)
        assertTrue(awaitText("Stub News One"))
        assertTrue(screenTexts(activity).containsAll(listOf("Stub News Two", "Stub Sport One", "Stub Sport Two, Extra")))
    }

    @Test
    fun aBlankM3uUrlIsRefused() {
        openSettings()
        enter(0, 0 to "   ")
        Thread.sleep(300)
        assertNull(prefs.getString("playlist_source_type", null))
        assertFalse(screenTexts(activity).contains("Playlist loaded"))
    }

    @Test
    fun aWrongXtreamPasswordShowsTheImportError() {
        openSettings()
        enter(1, 1 to stub.baseUrl, 2 to "stubuser", 3 to "wrong")
        assertTrue(awaitText("Xtream login failed: wrong username or password"))
        assertEquals("xtream", prefs.getString("playlist_source_type", null))
    }
}
