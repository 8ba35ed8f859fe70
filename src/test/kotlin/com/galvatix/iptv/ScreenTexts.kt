package com.galvatix.iptv

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.getAllSemanticsNodes
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf

/** The texts the activity's Compose content shows, in tree order, after the main looper idles and the content is laid out. */
fun screenTexts(activity: Activity): List<String> = viewTexts(activity.findViewById(android.R.id.content)!!)

/** The texts of the Compose content under [view] (a window's decor view, say a dialog's). */
fun viewTexts(view: android.view.View): List<String> {
    fun find(v: android.view.View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    // Robolectric draws no frames, and a device lays out pending Compose nodes as it draws.
    val root = find(view)!!
    (root as android.view.View).requestLayout()
    nextFrames()
    val texts = mutableListOf<String>()
    fun walk(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.children.forEach { walk(it) }
    }
    walk(root.semanticsOwner.unmergedRootSemanticsNode)
    return texts
}

/** What the activity's window shows, drawn as a device draws it. */
fun screenshot(activity: Activity): android.graphics.Bitmap {
    val view = activity.window.decorView
    return android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888).also { view.draw(android.graphics.Canvas(it)) }
}

/** How far apart (0-255) the darkest and the brightest pixel under the text [text] are: little where it can't be told from its background. */
fun brightnessSpread(activity: Activity, text: String): Int {
    screenTexts(activity)
    val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as RootForTest
    val bounds = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        .first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }.boundsInWindow
    val screen = screenshot(activity)
    val values = (bounds.left.toInt() until bounds.right.toInt()).flatMap { x -> (bounds.top.toInt() until bounds.bottom.toInt()).map { y ->
        screen.getPixel(x, y).let { (android.graphics.Color.red(it) + android.graphics.Color.green(it) + android.graphics.Color.blue(it)) / 3 } } }
    return values.max() - values.min()
}

/**
 * A device gives the window's first focusable view (the compose view) the focus, and a remote's keys leave touch mode;
 * Robolectric does neither.
 */
fun giveWindowFocus(activity: android.app.Activity) {
    val root = activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as android.view.ViewGroup
    androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
    root.getChildAt(0).requestFocusFromTouch()
}

/** Runs the app's channel sync work once, as WorkManager does on a device when it is enqueued at start. */
fun runChannelSync(app: UmaApplication) {
    androidx.work.testing.TestListenableWorkerBuilder.from(app, com.galvatix.iptv.worker.ChannelSyncWorker::class.java)
        .setWorkerFactory(app.workManagerConfiguration.workerFactory).build().startWork().get()
}

/** The NavController of the app's NavHost, found through the back handler that it registers with the activity. */
fun navController(activity: androidx.activity.ComponentActivity): androidx.navigation.NavController {
    fun find(o: Any?, depth: Int): androidx.navigation.NavController? = when {
        o is androidx.navigation.NavController -> o
        o == null || depth == 0 || o.javaClass.name.startsWith("java.") -> null
        else -> generateSequence<Class<*>>(o.javaClass) { it.superclass }.flatMap { it.declaredFields.asSequence() }.firstNotNullOfOrNull { f ->
            if (java.lang.reflect.Modifier.isStatic(f.modifiers) || f.type.isPrimitive) null
            else find(runCatching { f.isAccessible = true; f.get(o) }.getOrNull(), depth - 1)
        }
    }
    val field = androidx.activity.OnBackPressedDispatcher::class.java.getDeclaredField("onBackPressedCallbacks").apply { isAccessible = true }
    // A first start shows the splash for two seconds before the NavHost; a cold start, the first of a test run, takes
    // some seconds more on a machine of two cores.
    return (1..300).firstNotNullOf { attempt ->
        if (attempt > 1) { Thread.sleep(100); nextFrames() }
        (field.get(activity.onBackPressedDispatcher) as Iterable<*>).firstNotNullOfOrNull { find(it, 5) }
    }
}

/** The route of the screen that the app shows. */
fun currentRoute(activity: androidx.activity.ComponentActivity): String? {
    nextFrames()
    return navController(activity).currentDestination?.route
}

/** Runs the main looper through the next frames, whose callbacks wait for the frame clock. */
fun nextFrames() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

/** Presses [key] in the dialog that shows, and returns the texts it shows before. */
fun pressInDialog(key: Int): List<String> {
    val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()!!
    val texts = viewTexts(dialog.window!!.decorView)
    dialog.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, key))
    dialog.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, key))
    nextFrames()
    return texts
}

/**
 * The download manager's part that a device does and Robolectric's does not: each request that the app enqueues is
 * fetched from its address into its destination, marked successful (failed where the fetch fails) and announced by
 * ACTION_DOWNLOAD_COMPLETE with its id, once the app's code that enqueued it has run.
 */
@org.robolectric.annotation.Implements(android.app.DownloadManager::class)
class DownloadingDownloadManager : org.robolectric.shadows.ShadowDownloadManager() {
    @org.robolectric.annotation.Implementation
    override fun enqueue(request: android.app.DownloadManager.Request): Long {
        val id = super.enqueue(request)
        android.os.Handler(Looper.getMainLooper()).post {
            val shadow = shadowOf(request)
            val fetched = runCatching { java.io.File(shadow.destination.path!!).apply { parentFile!!.mkdirs(); writeBytes(java.net.URL(shadow.uri.toString()).readBytes()) } }
            shadow.status = if (fetched.isSuccess) android.app.DownloadManager.STATUS_SUCCESSFUL else android.app.DownloadManager.STATUS_FAILED
            androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
                .sendBroadcast(android.content.Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, id))
        }
        return id
    }
}

/** Presses [key] as a remote does, some time after the last key: the home hero follows focus after its pause. */
fun pressKey(activity: Activity, key: Int) {
    // A device has drawn, and so laid out, what the last key showed: focus moves only among placed nodes.
    screenTexts(activity)
    // From a remote's D-pad: a text field hands these on as focus moves.
    for (action in listOf(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP)) {
        activity.dispatchKeyEvent(android.view.KeyEvent(action, key).apply { source = android.view.InputDevice.SOURCE_DPAD })
    }
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    Thread.sleep(400)
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
}

/**
 * Holds [key] down as a remote does for a long press: the first key-down, a repeat marked long, then the key-up, after
 * the frames that the long press's action shows.
 */
fun longPressKey(activity: Activity, key: Int) {
    screenTexts(activity)
    val down = android.os.SystemClock.uptimeMillis()
    for ((action, repeat, flags) in listOf(Triple(0, 0, 0), Triple(0, 1, android.view.KeyEvent.FLAG_LONG_PRESS), Triple(1, 0, 0))) {
        if (action == 1) nextFrames()
        activity.dispatchKeyEvent(android.view.KeyEvent(down, down + 500L * (repeat + action), action, key, repeat, 0, 0, 0, flags,
            android.view.InputDevice.SOURCE_DPAD))
    }
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
}

/**
 * Pairs a device with the stub at [baseUrl] as its web portal does: a PIN, the portal's confirmation with the stub's
 * [playlist], then the TV code the pairing status gives.
 */
suspend fun pairWithStub(api: com.galvatix.iptv.data.source.remote.UmaApiService, baseUrl: String, playlist: String = "playlist.m3u"): String {
    val pin = api.requestPin(com.galvatix.iptv.data.model.dto.PinRequest("test-device")).body()!!.pin
    okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url("$baseUrl/pair")
        .post("pin=$pin&playlist=$playlist".toRequestBody()).build()).execute().close()
    return api.getPairingStatus(pin).body()!!.tvCode!!
}

/** Stores the stub's M3U playlist (or [playlist] of the stub's data) as the playlist source, with [tvCode] as the pairing, and imports it. */
fun importStubPlaylist(app: UmaApplication, stub: stubserver.StubServer, tvCode: String? = null, playlist: String = "playlist.m3u") {
    app.getSharedPreferences("UmaIptvSettings", android.content.Context.MODE_PRIVATE).edit().putString("server_url", stub.baseUrl)
        .putString("tv_code", tvCode).putString("playlist_source_type", "m3u").putString("m3u_url", "${stub.baseUrl}/files/$playlist").commit()
    runChannelSync(app)
}

/**
 * Ends the compositions of all windows and runs their last frame. Compose's main dispatcher outlives Robolectric's
 * reset of the looper: a frame still awaited then is never delivered, and the next test of the JVM gets no frames.
 */
fun endCompositions() {
    android.view.WindowManagerGlobal.getInstance().windowViews.forEach { (it as? ViewGroup)?.removeAllViews() }
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
}

/** Imports the stub's M3U playlist and starts the app on home, where it waits for the hero. */
fun startOnHome(app: UmaApplication, stub: stubserver.StubServer, tvCode: String? = null): androidx.activity.ComponentActivity {
    importStubPlaylist(app, stub, tvCode)
    val activity = org.robolectric.Robolectric.buildActivity(ComposeMainActivity::class.java).setup().get()
    // A cold start, the first of a test run, takes some seconds, and more on a machine of two cores.
    (1..300).first { Thread.sleep(100); "Watch Now" in screenTexts(activity) }
    giveWindowFocus(activity)
    return activity
}

/** A test of the app with the stub server running, on a television in landscape. */
@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-television")
abstract class StubAppTest {
    val stub: stubserver.StubServer = stubserver.StubServer.start(0, java.io.File("stubs/data"))
    val app: UmaApplication = androidx.test.core.app.ApplicationProvider.getApplicationContext()
    val database = (app.generatedComponent() as app.channel.AppComponent).databaseProvider.get()
        as com.galvatix.iptv.data.source.local.UmaDatabase

    @org.junit.After fun stopStub() {
        endCompositions()
        stub.stop()
    }
}
