/*
 * Drives the pairing flow of ComposeMainActivity against a stub server: the shown PIN and its QR
 * code, confirmation on the portal, the stored TV code, the import and the move home, a log out
 * that shows a new PIN, the retry banner and PIN renewal. The helpers poll the main looper until a
 * value shows, and read the unmerged Compose semantics tree to find QR descriptions and to click
 * nodes by their text. The activity controller and the stub belong to the test instance, and
 * stop() tears both down.
 */
package com.galvatix.iptv

import android.app.Activity
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class PairingTest {
    private val app: UmaApplication = ApplicationProvider.getApplicationContext()
    private val prefs = app.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE)
    /**
     * A var, so tests that stop the server can start a new one on the same port; stop() ends
     * whichever one is current.
     */
    private var stub = StubServer.start(0, File("stubs/data"))

    @Before
    fun pointAtStub() {
        // Only a server URL is stored and no playlist source, so the app starts on pairing.
        prefs.edit().putString("server_url", stub.baseUrl).commit()
    }

    /**
     * Built here, but created only by start().
     */
    private val activity = Robolectric.buildActivity(ComposeMainActivity::class.java)

    /** Ends the activity (and its view model's jobs) and lets its last frame run, so the next test's Compose starts clean. */
    @After
    fun stop() {
        activity.pause().stop().destroy()
        // A second of looper time lets the last frame and the ended jobs run before the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        stub.stop()
    }

    private fun start(): Activity = activity.setup().get()

    /**
     * Each of the 300 tries sleeps 100 ms and advances the looper by 100 ms, about 30 seconds in
     * all; the first non-null value is returned. fail() throws, and the throw after it only
     * satisfies the return type.
     */
    private fun <T> waitFor(what: String, value: () -> T?): T {
        repeat(300) {
            value()?.let { return it }
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        fail("no $what")
        throw AssertionError()
    }

    /**
     * The "------" placeholder does not match six digits, so this waits for a real PIN.
     */
    private fun shownPin(activity: Activity): String =
        waitFor("PIN") { screenTexts(activity).firstOrNull { it.matches(Regex("\\d{6}")) } }

    private fun semantics(activity: Activity): SemanticsNode {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // The content view's first child is the ComposeView, and its first child is the Compose
        // owner view; the unmerged tree keeps each node's own texts and actions.
        return ((content.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
    }

    /**
     * Searches depth-first with parents before children, so the outermost matching node wins.
     */
    private fun find(node: SemanticsNode, match: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (match(node)) node else node.children.firstNotNullOfOrNull { find(it, match) }

    private fun click(activity: Activity, label: String) {
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
        // The outermost clickable node whose subtree holds the label, such as a button around its
        // text; the action is invoked directly, without focus or touch.
        val button = find(semantics(activity)) { it.config.getOrNull(SemanticsActions.OnClick) != null && label in texts(it) }
        button!!.config.getOrNull(SemanticsActions.OnClick)!!.action!!.invoke()
    }

    @Test
    fun withNoStoredPlaylistThePairingScreenShowsAPinWhichOnceConfirmedOnThePortalStoresTheTvCodeImportsThePlaylistAndGoesHomeAndALogOutShowsANewPin() {
        val activity = start()
        val pin = shownPin(activity)
        // The QR code is found by its content description, which holds the pairing URL with the
        // PIN.
        waitFor("QR code") { semantics(activity).takeIf { root -> find(root) { "${stub.baseUrl}/pair?pin=$pin" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } != null } }

        val portal = URL("${stub.baseUrl}/pair?pin=$pin").openConnection() as HttpURLConnection
        portal.requestMethod = "POST"
        // Reading the body sends the POST; the JSON reply carries the tvCode.
        val confirmation = portal.inputStream.bufferedReader().readText()

        waitFor("paired status") { screenTexts(activity).takeIf { "Paired with PIN $pin" in it } }
        assertTrue(confirmation.contains("\"tvCode\":\"${prefs.getString("tv_code", null)}\""))
        // A channel name from the stub's playlist shows that the import finished before home was
        // reached.
        waitFor("home with the imported channels") { screenTexts(activity).takeIf { currentRoute(activity as androidx.activity.ComponentActivity) == "home" && "Stub News One" in it } }
        val db = SQLiteDatabase.openDatabase(app.getDatabasePath("uma_db").path, null, SQLiteDatabase.OPEN_READONLY)
        // The app's database file is read directly; a count of 0 gives null, so polling goes on.
        waitFor("imported channels") { db.rawQuery("SELECT COUNT(*) FROM channels", null).use { it.moveToFirst(); it.getInt(0).takeIf { n -> n > 0 } } }
        db.close()
        // Logged out in the same session, after the server was changed, the pairing screen shows a new PIN of that
        // server, with its QR code, and stays.
        val server = stub.baseUrl.replace("127.0.0.1", "localhost")
        // The same stub, reached under another host name, so a QR code with this URL proves that
        // the new server setting is used.
        prefs.edit().putString("server_url", server).commit()
        navController(activity as androidx.activity.ComponentActivity).navigate("settings")
        waitFor("settings") { screenTexts(activity).takeIf { "Log out" in it } }
        click(activity, "Log out")
        val newPin = waitFor("new PIN") { screenTexts(activity).firstOrNull { it.matches(Regex("\\d{6}")) && it != pin } }
        waitFor("new QR code") { semantics(activity).takeIf { root -> find(root) { "$server/pair?pin=$newPin" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } != null } }
        // Two more seconds of frames, and the screen must still be pairing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("pairing", currentRoute(activity))
    }

    @Test
    fun aStoppedServerShowsTheRetryBannerAndRetryGetsANewPin() {
        // The port is kept so that the restarted stub matches the stored server URL.
        val port = URL(stub.baseUrl).port
        stub.stop()
        val activity = start()
        // With no server, the placeholder, the error and Retry all show.
        waitFor("retry banner") { screenTexts(activity).takeIf { it.containsAll(listOf("------", "Could not reach the server", "Retry")) } }

        stub = StubServer.start(port, File("stubs/data"))
        click(activity, "Retry")
        assertNotEquals("------", shownPin(activity))
        // A PIN from the restarted server removes the banner.
        assertTrue("Retry" !in screenTexts(activity))
    }

    @Test
    fun anExpiredPinIsRenewed() {
        val activity = start()
        val pin = shownPin(activity)
        val renewed = waitFor("new PIN") {
            // Each try advances the looper by 20 seconds, so the PIN runs out in simulated time,
            // not real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
            screenTexts(activity).firstOrNull { it.matches(Regex("\\d{6}")) && it != pin }
        }
        // A PIN that the server has already let expire (here: a restarted server that no longer knows it) is renewed at
        // the next poll, without the network error.
        val port = URL(stub.baseUrl).port
        stub.stop()
        stub = StubServer.start(port, File("stubs/data"))
        // A third PIN, different from the renewed one.
        waitFor("PIN renewed by the server's answer") { screenTexts(activity).firstOrNull { it.matches(Regex("\\d{6}")) && it != renewed } }
        assertTrue("Could not reach the server" !in screenTexts(activity))
    }
}
