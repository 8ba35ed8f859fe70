package app.channels

import android.graphics.Bitmap
import app.result.LoadResult

/**
 * State of MainViewModel: server, pairing and playlist-source settings, the last import, the update check, the
 * settings that the settings screen shows and the cache clear.
 */
data class FocusState(
    val serverUrl: String = "",
    val pairingCode: String = "",
    val appVersion: String = "",
    val isPaired: Boolean = false,
    val isDemoMode: Boolean = false,
    val sourceType: String = "paired",
    val m3uUrl: String = "",
    val xtreamHost: String = "",
    val scannerError: String? = null,
    val isSaved: Boolean = false,
    val activePreview: Bitmap? = null,
    val isLoadingResult: Boolean = false,
    val loadResult: LoadResult<Unit>? = null,
    val updateCheckErrorMessage: String? = null,
    val updateAvailable: Boolean = false,
    val showUpdateDialog: Boolean = false,
    val updateCheckChecking: Boolean = false,
    val updateFailureMessage: String? = null,
    val backExitProtection: Boolean = true,
    val playerKeyUpDown: String = "zap",
    val playerKeyLeftRight: String = "menu",
    val playerLongOk: String = "favorite",
    val sleepTimerDefaultMinutes: Int = 0,
    val infoBarTimeoutSeconds: Int = 4,
    val alwaysShowProgramBar: Boolean = false,
    val isClearingCaches: Boolean = false,
    val cacheCleared: Boolean = false,
    /** The guide's stored data is being cleared (RetryDelayJob), then shown as cleared for three seconds. */
    val mainBusy: Boolean = false,
    val mainEmpty: Boolean = false,
    val error: String? = null,
    /** The settings screen's status line (PlaylistLoadedCollector reads it). */
    val statusMessage: String? = null,
    /** A server scan is running (StateUpdateContinuation). */
    val isScanningServer: Boolean = false,
    /** The settings panels' values (app/ui/styles/SettingsContent.kt needs them). */
    val effectsEnabled: Boolean = false,
    val backgroundEffect: Boolean = false,
    val albumListStyle: Boolean = false,
    val trackListLayout: Boolean = false,
    val gaplessPlayback: Boolean = false,
    val crossfade: Boolean = false,
    val replayGain: Boolean = false,
    val skipSilence: Boolean = false,
    val resumeOnStart: Boolean = false,
    val headsetControls: Boolean = false,
    val keepScreenOn: Boolean = false,
    val storage: String = "",
    val isDownloadingUpdate: Boolean = false,
    val updateVersion: String? = null,
    val updateProgress: Float = 0f,
)
