package com.galvatix.iptv

import android.graphics.SurfaceTexture
import android.media.tv.TvInputService
import android.net.Uri
import android.os.Looper
import android.view.Surface
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.File

/**
 * A session of the app's TV input, created as the TV framework does, with the framework's callback
 * standing in as a recorder of what the session notifies: "onVideoAvailable()",
 * "onVideoUnavailable(reason)" and the rest, in order.
 */
fun tvSession(): Pair<TvInputService.Session, MutableList<String>> {
    val service = Robolectric.setupService(UmaTvInputService::class.java)
    val session = service.onCreateSession("com.galvatix.iptv/.UmaTvInputService")
    val calls = java.util.Collections.synchronizedList(mutableListOf<String>())
    val callbackType = Class.forName("android.media.tv.ITvInputSessionCallback")
    val callback = java.lang.reflect.Proxy.newProxyInstance(callbackType.classLoader, arrayOf(callbackType)) { _, method, args ->
        calls += method.name + args.orEmpty().joinToString(",", "(", ")")
        null
    }
    TvInputService.Session::class.java.getDeclaredField("mSessionCallback").apply { isAccessible = true }.set(session, callback)
    session.onSetSurface(Surface(SurfaceTexture(0)))
    return session to calls
}

/** Runs the main looper and its clock for up to [seconds] or until [done]. */
fun idleUntil(seconds: Int, done: () -> Boolean) {
    for (i in 1..seconds * 10) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        if (done()) return
        Thread.sleep(100)
    }
}

/**
 * The README's TV input command: with the stub's M3U playlist imported, does the TV framework's
 * part (creates a session of UmaTvInputService, gives it a surface, tunes it to the stub channel
 * named by tv.channel, a name or an id) and prints what the session notified.
 */
@RunWith(RobolectricTestRunner::class)
class TvHost {
    @Test
    fun run() {
        val stub = StubServer.start(0, File("stubs/data"))
        try {
            val app: UmaApplication = ApplicationProvider.getApplicationContext()
            importStubPlaylist(app, stub)
            val name = System.getProperty("tv.channel") ?: "Stub News One"
            val dao = (app.generatedComponent() as app.channel.AppComponent).provideChannelDao()
            val id = runBlocking { dao.getAllChannels() }.firstOrNull { it.name == name || it.id == name }?.id ?: name
            val (session, calls) = tvSession()
            session.onTune(Uri.parse("content://android.media.tv/channel/$id"))
            idleUntil(10) { calls.any { it.startsWith("onVideoAvailable") || it == "onVideoUnavailable(0)" } }
            println("session notified: $calls")
            session.onRelease()
        } finally {
            stub.stop()
        }
    }
}
