/*
 * Sets up the main screen: wraps the base context with LocaleWrapper, requests an Amazon license
 * check, and reads shared preferences to decide whether a playlist is configured. A channel health
 * scan starts only when a playlist is present. A stream id taken from a "play" deep link goes to
 * MainContentLambda through Compose, along with the playlist flag. onUserLeaveHint reads the
 * companion's volatile PiP flags, and onPictureInPictureModeChanged writes its observable state.
 * onDestroy always tears down the lazily built PlayerIntentCoordinator, but stops scanner work
 * only when the activity is not being recreated for a configuration change.
 */
package com.galvatix.iptv

import app.channel.BaseActivity
import app.channel.MainContentLambda
import app.channel.NavigationAction
import app.channel.PlayerIntentCoordinator
import app.channels.load.SettingsRepository
import app.health.ChannelHealthScanner
import app.locale.LocaleWrapper
import app.ui.util.LicenseVerifierBuilder
import android.app.PictureInPictureParams
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.util.Log
import android.util.Rational
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.mutableStateOf
import com.amazon.device.drm.LicensingService
import dagger.hilt.android.AndroidEntryPoint
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * Main Activity.
 *
 * Hilt injects the dependencies.
 * Compose renders the UI.
 */
@AndroidEntryPoint
class ComposeMainActivity : BaseActivity() {

    @Inject lateinit var appConfig: SettingsRepository
    @Inject lateinit var channelHealthScanner: ChannelHealthScanner

    /**
     * Built on first access to value; onDestroy reads value, so the coordinator is created there
     * if nothing used it earlier.
     */
    val intentCoordinator: Lazy<PlayerIntentCoordinator> = lazy { PlayerIntentCoordinator(this) }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping before super means every resource lookup this activity makes goes through the
        // context LocaleWrapper returns.
        super.attachBaseContext(LocaleWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (b_2.isTelevision(this)) {
            // Draw behind the system bars with a transparent status bar
            enableEdgeToEdge(
                statusBarStyle = SystemBarStyle.auto(
                    android.graphics.Color.TRANSPARENT,
                    android.graphics.Color.TRANSPARENT,
                ),
            )
        }

        // Register Amazon DRM callback
        val onLicenseResult = NavigationAction.drmLogAction
        val verifier = LicenseVerifierBuilder(this).apply {
            onFailure = onLicenseResult
        }

        try {
            LicensingService.verifyLicense(this, verifier.listener)
            Log.d("AmazonDRM", "License verification requested")
        } catch (e: Exception) {
            Log.e("AmazonDRM", "Failed to initiate license verification", e)
            // When starting the check throws, the same callback assigned to onFailure is invoked
            // directly with true, so its path still runs.
            onLicenseResult(true)
        }

        val prefs = getSharedPreferences("UmaIptvSettings", MODE_PRIVATE)
        // The stored source type decides which key proves a playlist exists. For "m3u" the m3u_url
        // must be non-blank. For "xtream" the xtream_host must be non-blank. Any other value,
        // including the "paired" default when the key is absent, requires a tv_code entry. For
        // example, type "m3u" with m3u_url "" gives isPlaylistMissing = true.
        val isPlaylistMissing = when (prefs.getString("playlist_source_type", "paired")) {
            "m3u" -> prefs.getString("m3u_url", "").isNullOrBlank()
            "xtream" -> prefs.getString("xtream_host", "").isNullOrBlank()
            else -> !prefs.contains("tv_code")
        }

        if (!prefs.getBoolean("has_launched_before", false)) {
            getSharedPreferences("UmaIptvSettings", MODE_PRIVATE)
                .edit()
                .putBoolean("has_launched_before", true)
                .apply()
        }

        // Start background scanning
        if (!isPlaylistMissing) {
            val scanner = channelHealthScanner
            // The scan runs in the scanner's own scope, so onCreate does not wait for it.
            scanner.scope.launch { scanner.scanAll() }
        }

        // Extract the stream id from a "play" deep link
        val deepLinkUri = intent?.data
        var streamId: String? = null

        if (deepLinkUri != null) {
            val host = deepLinkUri.host
            val pathSegments = deepLinkUri.pathSegments
            val sizeOk = pathSegments.size >= 2

            // Example: host "play" with path /channel/news_1 gives segments ["channel", "news_1"]
            // and streamId "news_1". Path /movie/a.b fails the pattern because of the dot, and
            // /show/x fails the first-segment check; both leave streamId null.
            if (host == "play" && sizeOk && pathSegments[0] in listOf("movie", "channel")) {
                val sid = pathSegments[1]
                // The id must be 1 to 64 characters, each a letter, digit, underscore or hyphen.
                if (sid.length <= 64 && Pattern.compile("^[a-zA-Z0-9_-]+$").matcher(sid).matches()) {
                    streamId = sid
                }
            }
        }

        setContent {
            MainContentLambda(
                activity = this,
                isFirstLaunch = savedInstanceState == null,
                isPlaylistMissing = isPlaylistMissing,
                initialStreamId = streamId,
                restoredState = savedInstanceState
            )
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // Publishing the mode into Compose state lets the UI recompose when the window enters or
        // leaves picture-in-picture.
        inPictureInPicture.value = isInPictureInPictureMode
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Entry happens here only below Android 12 (S), on a device where isTelevision returns
        // true, with both companion flags set; otherwise leaving the app does nothing in this
        // method.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S &&
            pipEnabled &&
            pipAutoEnterEnabled &&
            b_2.isTelevision(this)) {
            val params = PictureInPictureParams.Builder()
                .setAspectRatio(Rational(16, 9))
                .build()
            enterPictureInPictureMode(params)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val coordinator = intentCoordinator.value
        val receiver = coordinator.receiver
        if (receiver != null) {
            // runCatching absorbs the exception unregisterReceiver throws when the receiver is no
            // longer registered, so the remaining cleanup still runs.
            runCatching { coordinator.context.unregisterReceiver(receiver) }
        }
        coordinator.receiver = null
        coordinator.callback = null
        coordinator.release()

        // The scanner is the app's one: an activity started again in a new configuration (the language row) keeps it.
        if (isChangingConfigurations) return
        val scanner = channelHealthScanner
        // The scan job is cancelled before the scope's other work, and the reference cleared.
        scanner.scanJob?.cancel()
        scanner.scanJob = null
        // Its scope stays for the next start in this process; only its work ends.
        scanner.job.cancelChildren()
        // Release the scanner's remaining resources off the main thread
        Thread { scanner.close() }.start()
        Log.d("HealthScanner", "Scanner destroyed")
    }

    companion object {
        /**
         * Volatile makes a write from another thread visible to the thread that runs
         * onUserLeaveHint.
         */
        @kotlin.concurrent.Volatile
        var pipEnabled: Boolean = false

        @kotlin.concurrent.Volatile
        var pipAutoEnterEnabled: Boolean = false

        /**
         * Held in the companion, so this state outlives any single activity instance in the
         * process.
         */
        val inPictureInPicture = mutableStateOf(false)
    }
}
