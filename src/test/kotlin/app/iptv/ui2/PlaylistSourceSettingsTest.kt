package app.iptv.ui2

import app.channels.HomeViewModel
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
import app.navigation.SearchRoute
import org.robolectric.annotation.Config
import com.galvatix.iptv.ComposeMainActivity
import com.galvatix.iptv.UmaApplication
import com.galvatix.iptv.navController
import com.galvatix.iptv.screenTexts
import com.galvatix.iptv.brightnessSpread
import com.galvatix.iptv.screenshot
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
import app.locale.LocaleWrapper
import android.graphics.Color
import app.channel.AppComponent
import app.channels.load.SettingsRepository
import com.galvatix.iptv.currentRoute
import com.galvatix.iptv.data.source.local.UmaDatabase
import com.galvatix.iptv.data.source.local.entity.EpgProgramEntity
import kotlinx.coroutines.runBlocking
import app.health.ChannelHealthScanner
import app.health.RestartScan
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The settings screen, reached from the app's start through its NavHost. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlaylistSourceSettingsTest {
    private val stub = StubServer.start()
    private val app: UmaApplication = ApplicationProvider.getApplicationContext()
    private val prefs = app.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE)
    private val controller = run {
        prefs.edit().putString("server_url", stub.baseUrl).commit()
        // Animations off, as a device can have them: a spinner's endless frames would keep the looper from idling.
        android.provider.Settings.Global.putFloat(app.contentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        Robolectric.buildActivity(ComposeMainActivity::class.java).setup()
    }
    private val activity = controller.get()

    /** The activity ends, and with it its view models' work, such as a request to a saved server that never answers. */
    @After fun stop() {
        controller.pause().stop().destroy()
        com.galvatix.iptv.endCompositions()
        stub.stop()
    }

    /** Navigates as the app does, through the NavController of its NavHost. */
    private fun open(route: String) = navController(activity).navigate(route)

    private fun openSettings() {
        open(SettingsRoute.route)
        assertTrue(awaitText("M3U playlist"))
    }

    private fun nodes(): List<SemanticsNode> {
        shadowOf(Looper.getMainLooper()).idle()
        val root = ((activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest)
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return all(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    /** Types into the playlist fields in screen order (M3U URL, Xtream server, user, password), then presses load button [button]. */
    private fun enter(button: Int, vararg fields: Pair<Int, String>) {
        // The server URL and pairing code fields come before them.
        val textFields = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }.drop(2)
        fields.forEach { (i, text) -> textFields[i].config[SemanticsActions.SetText].action!!(AnnotatedString(text)) }
        val buttons = nodes().filter { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
            n.children.any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Load playlist" } == true } }
        buttons[button].config[SemanticsActions.OnClick].action!!()
    }

    /** Presses the button labelled [label]. */
    private fun click(label: String) {
        val button = nodes().first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
            n.children.any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true } }
        button.config[SemanticsActions.OnClick].action!!()
    }

    private val component = app.generatedComponent() as AppComponent
    private val settings = component.updateWorkerProvider.get() as SettingsRepository
    private val database = component.databaseProvider.get() as UmaDatabase

    /** The brightness (0-255) of the screen's bottom-right corner, the app's background. */
    private fun backgroundBrightness(): Int {
        val bitmap = screenshot(activity)
        val pixel = bitmap.getPixel(bitmap.width - 2, bitmap.height - 2)
        return (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3
    }

    /** Whether [text] shows within 10 s; with a [row], as that settings row's value. */
    private fun awaitText(text: String, row: String? = null): Boolean {
        repeat(200) {
            val texts = screenTexts(activity)
            if (if (row == null) text in texts else (row to text) in texts.zipWithNext()) return true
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
        // Opened again later, the settings show the stored address.
        navController(activity).popBackStack()
        openSettings()
        assertEquals("${stub.baseUrl}/files/playlist.m3u", nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }[2]
            .config[SemanticsProperties.EditableText].text)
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
    fun aWrongXtreamPasswordShowsTheImportErrorAndTheRightOneLoadsThePlaylist() {
        openSettings()
        enter(1, 1 to stub.baseUrl, 2 to "stubuser", 3 to "wrong")
        assertTrue(awaitText("Xtream login failed: wrong username or password"))
        assertEquals("xtream", prefs.getString("playlist_source_type", null))
        enter(1, 1 to "${stub.baseUrl}/", 3 to "stubpass")
        assertTrue(awaitText("Playlist loaded"))
    }

    @Test @Config(qualifiers = "w960dp-h540dp-land-television")
    fun theThemeChangesTheAppsColoursAndAKeyActionAndTheLanguageAreStored() {
        openSettings()
        click("Theme")
        assertTrue(awaitText("dark", "Theme"))
        assertTrue(backgroundBrightness() < 64)
        // The texts take the theme's colours: the rail's title (which sets none) and search's prompt in the dark theme,
        // the rail's entries in the light one.
        com.galvatix.iptv.giveWindowFocus(activity)
        com.galvatix.iptv.pressKey(activity, android.view.KeyEvent.KEYCODE_DPAD_LEFT)
        assertTrue(brightnessSpread(activity, "Uma IPTV") > 100)
        open(SearchRoute.route)
        assertTrue(awaitText("Find a channel"))
        assertTrue(brightnessSpread(activity, "Find a channel") > 100)
        navController(activity).popBackStack()
        click("Theme")
        assertTrue(awaitText("light", "Theme"))
        assertTrue(backgroundBrightness() > 192)
        // The rail shows its entries' names while it holds the focus.
        com.galvatix.iptv.giveWindowFocus(activity)
        com.galvatix.iptv.pressKey(activity, android.view.KeyEvent.KEYCODE_DPAD_LEFT)
        assertTrue(brightnessSpread(activity, "Guide") > 100)
        assertEquals("light", settings.theme.value)
        click("Up/Down keys")
        assertTrue(awaitText("last_channel", "Up/Down keys"))
        assertEquals("last_channel", settings.playerKeyUpDown.value)
        // The language row stores LocaleWrapper's language and starts the activity again in it.
        click("Language")
        assertEquals("en", prefs.getString("app_language", null))
        assertEquals("en", LocaleWrapper.wrap(app).resources.configuration.locales[0].language)
        shadowOf(Looper.getMainLooper()).idle()
        // The health scan still runs in the activity started again.
        val scanner = component.homeRepositoryProvider.get() as ChannelHealthScanner
        runBlocking { RestartScan(scanner).run() }
        assertTrue(scanner.scanJob!!.isActive)
    }

    /** A file in the cache directory, and a programme in the stored guide. */
    private fun cacheFileAndStoredGuide(): File {
        runBlocking { database.epgProgramDao().insertAll(listOf(EpgProgramEntity("news1.stub", 0, 1, "Old", null, null))) }
        return File(app.cacheDir, "frame.jpg").apply { writeText("x") }
    }

    @Test
    fun clearCacheEmptiesTheCacheAndTheStoredGuide() {
        val cached = cacheFileAndStoredGuide()
        openSettings()
        click("Clear Cache")
        assertTrue(awaitText("Cache cleared"))
        assertFalse(cached.exists())
        assertTrue(runBlocking { database.epgProgramDao().getAll() }.isEmpty())
    }

    @Test
    fun resetGuideEmptiesTheStoredGuideAndLeavesTheCache() {
        val cached = cacheFileAndStoredGuide()
        openSettings()
        click("Reset Guide")
        assertTrue(awaitText("Guide reset"))
        assertTrue(runBlocking { database.epgProgramDao().getAll() }.isEmpty())
        assertTrue(cached.exists())
    }

    @Test @Config(shadows = [com.galvatix.iptv.DownloadingDownloadManager::class])
    fun theUpdateCheckFindsTheStubsNewerVersionAndOffersItsDownload() {
        openSettings()
        click("Check for Updates")
        assertTrue(awaitText("Update Now"))
        assertTrue(screenTexts(activity).any { it.startsWith("Version 1.1.0") })
        // The download goes to the DownloadManager, whose end reaches the install step: the stub's file, no APK, fails the
        // signature check, which the update screen reports.
        click("Update Now")
        assertTrue(awaitText("Update verification failed \u2014 signature mismatch"))
        assertEquals(1, shadowOf(app.getSystemService(android.app.DownloadManager::class.java)).requestCount)
    }

    @Test
    fun anUpdateCheckStillRunningShowsAgainAtTheNextVisit() {
        // A server that takes the request and never answers.
        java.net.ServerSocket(0, 50, java.net.InetAddress.getByName("127.0.0.1")).use { held ->
            prefs.edit().putString("server_url", "http://127.0.0.1:${held.localPort}").commit()
            openSettings()
            click("Check for Updates")
            assertTrue(awaitText("Checking..."))
            open("home")
            openSettings()
            assertTrue(screenTexts(activity).let { "Checking..." in it && "The app is up to date" !in it })
        }
    }

    @Test
    fun theServerIsSavedOnlyWithAnHttpsUrlAndACode() {
        openSettings()
        fun type(field: Int, text: String) = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }[field]
            .config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        type(0, "http://tv.example.org")
        type(1, "ab-12")
        click("Save")
        assertTrue(awaitText("Enter an https:// server URL and a pairing code"))
        type(0, "https://tv.example.org/")
        click("Save")
        assertTrue(awaitText("Saved"))
        assertEquals("https://tv.example.org", prefs.getString("server_url", null))
        assertEquals("ab12", prefs.getString("tv_code", null))
    }

    @Test
    fun theWebPortalCardShowsAQrCodeThatReadsAsThePortalAddressAndOpensThePortal() {
        openSettings()
        assertTrue((1..50).any { nodes().any { n -> n.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Web portal QR code") } })
        val bitmap = androidx.lifecycle.ViewModelProvider(activity)[HomeViewModel::class.java].uiState.value.qrBitmap!!
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val source = com.google.zxing.RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        val text = com.google.zxing.qrcode.QRCodeReader().decode(com.google.zxing.BinaryBitmap(com.google.zxing.common.HybridBinarizer(source))).text
        assertEquals("https://iptv.example/", text)
        click("https://portal.example/")
        assertEquals("https://portal.example/", shadowOf(activity).nextStartedActivity.dataString)
        // A device with no browser opens nothing, and the settings stay.
        shadowOf(app).checkActivities(true)
        click("https://portal.example/")
        assertTrue(awaitText("M3U playlist"))
    }

    @Test
    fun logOutForgetsTheSourceAndItsImportAndReturnsToPairing() {
        prefs.edit().putString("tv_code", "123456").commit()
        openSettings()
        enter(0, 0 to "${stub.baseUrl}/files/playlist.m3u")
        assertTrue(awaitText("Playlist loaded"))
        click("Log out")
        assertTrue(awaitText("Pairing") || currentRoute(activity) == "pairing")
        assertEquals("pairing", currentRoute(activity))
        assertNull(prefs.getString("tv_code", null))
        assertNull(prefs.getString("m3u_url", null))
        // Back in the settings, the import of the source that went shows no more.
        openSettings()
        assertFalse(screenTexts(activity).contains("Playlist loaded"))
    }
}
