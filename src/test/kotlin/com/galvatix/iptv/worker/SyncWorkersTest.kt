/*
 * Runs ChannelSyncWorker and EpgSyncWorker one at a time, against a StubServer that serves the
 * files in stubs/data. Settings in "UmaIptvSettings" choose the source and its URL. A URL with no
 * file behind it must make the worker answer retry, and an existing file must make it answer
 * success. The EPG test then reads the programmes the worker stored, using the database the app's
 * DI provides. It also checks that a later run fills a cleared table again.
 */
package com.galvatix.iptv.worker

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.channel.AppComponent
import com.galvatix.iptv.UmaApplication
import com.galvatix.iptv.data.source.local.UmaDatabase
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class SyncWorkersTest {
    private val app: UmaApplication = ApplicationProvider.getApplicationContext()
    private val stub = StubServer.start(0, File("stubs/data"))

    @After fun stop() = stub.stop()

    private fun run(worker: Class<out ListenableWorker>): ListenableWorker.Result = runBlocking {
        // The app's own worker factory builds each worker as WorkManager would in the app; get()
        // blocks until startWork's future completes.
        TestListenableWorkerBuilder.from(app, worker)
            .setWorkerFactory(app.workManagerConfiguration.workerFactory).build().startWork().get()
    }

    @Test
    fun channelSyncImportsTheStoredSourceAndRetriesWhenItFails() {
        val prefs = app.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE)
        // The "m3u" source type makes the sync read m3u_url.
        prefs.edit().putString("playlist_source_type", "m3u").putString("m3u_url", "${stub.baseUrl}/files/playlist.m3u").commit()
        assertEquals(ListenableWorker.Result.success(), run(ChannelSyncWorker::class.java))
        // Only the URL changes, to a file absent from stubs/data, so the failed import must give
        // retry rather than failure.
        prefs.edit().putString("m3u_url", "${stub.baseUrl}/files/missing.m3u").commit()
        assertEquals(ListenableWorker.Result.retry(), run(ChannelSyncWorker::class.java))
    }

    @Test
    fun epgSyncStoresTheGuideAtEachRunAndRetriesWhenItGetsNone() {
        val prefs = app.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE)
        // The missing guide comes first, so the retry happens before any programmes are stored.
        prefs.edit().putString("epg_xmltv_url", "${stub.baseUrl}/files/missing.xml").commit()
        assertEquals(ListenableWorker.Result.retry(), run(EpgSyncWorker::class.java))
        prefs.edit().putString("epg_xmltv_url", "${stub.baseUrl}/files/guide.xml").commit()
        assertEquals(ListenableWorker.Result.success(), run(EpgSyncWorker::class.java))
        // This database comes from the same DI graph as the worker's, so it sees what the worker
        // wrote.
        val database = (app.generatedComponent() as AppComponent).databaseProvider.get() as UmaDatabase
        assertTrue(runBlocking { database.epgProgramDao().getAll() }.isNotEmpty())
        // The next periodic run downloads the guide again, though the app's repository has refreshed once.
        runBlocking { database.epgProgramDao().clearAll() }
        // A success and a non-empty table after clearAll show that the run downloaded the guide
        // again.
        assertEquals(ListenableWorker.Result.success(), run(EpgSyncWorker::class.java))
        assertTrue(runBlocking { database.epgProgramDao().getAll() }.isNotEmpty())
    }
}
