package com.galvatix.iptv

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * The README's start command: runs ComposeMainActivity in Robolectric with the stub server of
 * stubs/ started and the app pointed at it. System properties: app.uri (a deep link to start
 * from), app.m3u (any value: the stub's M3U playlist is the stored source), app.keys (comma
 * separated key names such as DPAD_DOWN,DPAD_CENTER; a dialog that shows takes them). Prints the texts on screen (or in
 * the dialog) after start and after each key, does the download manager's part for the downloads that the app enqueues,
 * and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television", shadows = [DownloadingDownloadManager::class])
class AppHost {
    @Test
    fun run() {
        val stub = StubServer.start(0, File("stubs/data"))
        try {
            val app: UmaApplication = ApplicationProvider.getApplicationContext()
            // Robolectric's WorkManager sees no battery, so the channel sync that a device runs at once is run here.
            if (System.getProperty("app.m3u") != null) importStubPlaylist(app, stub)
            else app.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE).edit().putString("server_url", stub.baseUrl).commit()
            val intent = Intent(app, ComposeMainActivity::class.java)
            System.getProperty("app.uri")?.takeIf { it.isNotBlank() }?.let { intent.setAction(Intent.ACTION_VIEW).data = Uri.parse(it) }
            val activity = Robolectric.buildActivity(ComposeMainActivity::class.java, intent).setup().get()
            // The splash (two seconds), then background work (a PIN request, its QR code, an import) get three seconds in all.
            repeat(30) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            }
            println("screen after start: ${screenTexts(activity)}")
            // A device gives the window's first focusable view the focus; Robolectric does not.
            giveWindowFocus(activity)
            // Keys go to the window in front: the dialog that shows, when one does.
            fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            for (key in System.getProperty("app.keys").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }) {
                val code = KeyEvent.keyCodeFromString("KEYCODE_$key")
                if (dialog() != null) pressInDialog(code).also { Thread.sleep(400); nextFrames() } else pressKey(activity, code)
                val texts = dialog()?.let { viewTexts(it.window!!.decorView) } ?: screenTexts(activity)
                println("screen after $key (${navController(activity).currentDestination?.route}): $texts")
            }
            shadowOf(Looper.getMainLooper()).idle()
            File("target/screen.png").outputStream().use { screenshot(activity).compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: target/screen.png")
        } finally {
            stub.stop()
        }
    }
}
