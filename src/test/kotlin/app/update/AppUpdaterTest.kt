/*
 * Checks that the update check reports a newer build from the stub server and nothing once the
 * installed build has caught up. Each check first sets the installed version code through
 * Robolectric's package manager shadow and then asks a new AppUpdater. The updater finds the
 * server through the server URL in the settings preferences, so that URL must be stored before any
 * check.
 */
package app.update

import android.content.Context
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The update check reads the server's version info and reports an update only for a newer version (stub: versionCode 2). */
@RunWith(RobolectricTestRunner::class)
class AppUpdaterTest {
    /**
     * Started per test instance on a port the stub picks; stop() releases it after each test.
     */
    private val stub = StubServer.start()
    private val context = RuntimeEnvironment.getApplication()

    @After fun stop() = stub.stop()

    /**
     * Changes the package info that Robolectric returns for the app's own package, so one test can
     * try several installed versions.
     */
    private fun checkWithInstalledVersion(versionCode: Long) =
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
            .apply { longVersionCode = versionCode }
            .let { AppUpdater(context).checkForUpdate() }

    @Test fun reportsUpdateOnlyWhenServerVersionIsNewer() {
        // commit() writes at once, so the URL is stored before the first check reads it.
        context.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE).edit()
            .putString("server_url", stub.baseUrl + "/").commit()
        val update = checkWithInstalledVersion(1)!!
        assertEquals("1.1.0", update.versionName)
        assertEquals("1.5 KB", update.fileSize)
        assertEquals(stub.baseUrl + "/files/uma-update.apk", update.downloadUrl)
        // Installed version 2 equals the stub's version, so the check returns null.
        assertNull(checkWithInstalledVersion(2))
    }
}
