/*
 * Holds the settings screen's state as one FocusState in a MutableStateFlow and exposes it
 * read-only. On creation it starts four observer coroutines and seeds the state from ServerPrefs,
 * the "UmaIptvSettings" preferences and the package version. It then starts a playlist refresh.
 * Each setter launches a small updater object in viewModelScope, while pairing, logout and
 * playlist loading change the preferences and the state directly. Every state change is a
 * compareAndSet retry loop over a full copy, so concurrent updates from these coroutines keep each
 * other's fields.
 */
package app.channels

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.channels.load.PlaylistRepository
import app.channels.load.SettingsRepository
import app.channels.load.EpgSyncRepository
import android.util.Log
import app.result.LoadResult
import app.health.ChannelHealthScanner
import app.health.RestartScan
import app.update.AppUpdater
import domain.usecase.RepositoryCallUseCase
import app.prefs.ServerPrefs
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MainViewModel(
    private val userPreferencesRepository: SettingsRepository,
    val application: Application,
    internal val channelHealthScanner: ChannelHealthScanner,
    internal val channelRepository: RepositoryCallUseCase,
    internal val epgRepository: EpgSyncRepository,
    private val appUpdater: AppUpdater,
    internal val playlistRepository: PlaylistRepository,
) : ViewModel() {

    /**
     * Internal so the helper coroutines and updater classes in this package can write it; the UI
     * reads publicUiState.
     */
    internal val uiState = MutableStateFlow(FocusState())
    val publicUiState: StateFlow<FocusState> = uiState.asStateFlow()

    /** The settings repository, under the name the settings helpers use. */
    val userPreferences: SettingsRepository get() = userPreferencesRepository
    /** The state, under the name the settings helpers use. */
    internal val _uiState: MutableStateFlow<FocusState> get() = uiState
    /** The settings repository, whose clear() empties the app's cache. */
    internal val cachePrefs: SettingsRepository get() = userPreferencesRepository

    /** The server settings and the context, under the names StateUpdateContinuation uses. */
    internal val pairingRepository: ServerPrefs get() = ServerPrefs
    internal val context: Context get() = application

    private var refreshJob: Job? = null
    /**
     * Passed through from the scanner so the UI can observe scan progress.
     */
    val healthScanProgress = channelHealthScanner.progress

    init {
        // These run in viewModelScope and are cancelled with it when the view model is cleared.
        viewModelScope.launch { initCoroutine(this@MainViewModel) }
        viewModelScope.launch { observeCoroutine(this@MainViewModel) }
        viewModelScope.launch { observeHealthCoroutine(this@MainViewModel) }
        viewModelScope.launch { observeEpgCoroutine(this@MainViewModel) }

        val ctx = application.applicationContext
        val serverUrl = ServerPrefs.getServerUrl(ctx)
        // A missing key and a null value both give an empty code.
        val pairingCode = ctx.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE)
            .getString("tv_code", "") ?: ""
        // A stored code counts as paired only when demo mode is off.
        val isPaired = pairingCode.isNotEmpty() && !ServerPrefs.isDemoMode(ctx)
        val isDemoMode = ServerPrefs.isDemoMode(ctx)

        var cur: FocusState
        // The source type, M3U URL and Xtream host are read inside the loop, so a retry rereads
        // them; the version string in the copy is also rebuilt on each attempt.
        do { cur = uiState.value
            val sType = ctx.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE)
            .getString("playlist_source_type", "paired") ?: "paired"
            val mUrl = ctx.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE)
            .getString("m3u_url", "") ?: ""
            val xHost = ctx.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE)
            .getString("xtream_host", "") ?: ""
        } while (!uiState.compareAndSet(cur, cur.copy(
            serverUrl = serverUrl, pairingCode = pairingCode,
            appVersion = try { application.packageManager.getPackageInfo(application.packageName, 0).let { "${it.versionName} (Build ${it.longVersionCode.toInt()})" } } catch (_: PackageManager.NameNotFoundException) { "Unknown" },
            isPaired = isPaired, isDemoMode = isDemoMode, sourceType = sType, m3uUrl = mUrl, xtreamHost = xHost
        )))

        // Uses the URL read from ServerPrefs above, without checking isPaired, so the refresh
        // starts whether or not a code is stored.
        viewModelScope.launch { playlistRefreshCoroutine(this@MainViewModel, serverUrl) }
    }

    /**
     * Only a Failure sets scannerError, falling back to fallbackMessage when the exception has no message.
     * Success and any other result leave it unchanged.
     */
    internal fun setScanErrorMessage(result: LoadResult<*>, fallbackMessage: String) {
        if (result !is LoadResult.Success) {
            val msg = if (result is LoadResult.Failure) result.exception.message ?: fallbackMessage else return
            var cur: FocusState; do { cur = uiState.value } while (!uiState.compareAndSet(cur, cur.copy(scannerError = msg)))
        }
    }

    /** Logs a failed settings write with [action]. */
    internal fun logIfFailure(result: LoadResult<*>, action: String) {
        if (result is LoadResult.Failure) Log.w("MainViewModel", action, result.exception)
    }

    /**
     * Each setter returns at once and the named updater does its work later in viewModelScope, so
     * two quick calls may finish in either order.
     */
    fun setTheme(name: String) { viewModelScope.launch { ThemeUpdater(this@MainViewModel, name).run() } }
    fun setKeyUpDownAction(action: String) { viewModelScope.launch { KeyActionUpdater2(this@MainViewModel, action).run() } }
    fun setKeyLeftRightAction(action: String) { viewModelScope.launch { KeyActionUpdater(this@MainViewModel, action).run() } }
    fun setLongOkAction(action: String) { viewModelScope.launch { KeyActionDeleter(this@MainViewModel, action).run() } }
    fun setSleepTimerDefaultMinutes(minutes: Int) { viewModelScope.launch { SleepTimerUpdater(this@MainViewModel, minutes).run() } }
    fun setInfoBarTimeoutSeconds(seconds: Int) { viewModelScope.launch { BannerTimeoutUpdater(this@MainViewModel, seconds).run() } }
    fun setAlwaysShowProgramBar(enabled: Boolean) { viewModelScope.launch { ProgressUpdateJob(this@MainViewModel, enabled)() } }
    fun setBackExitProtection(enabled: Boolean) { viewModelScope.launch { BackProtectionUpdater(this@MainViewModel, enabled).run() } }

    /** Scans every channel's stream now (RestartScan), then every 35 minutes. */
    fun triggerLivelinessCheck() { viewModelScope.launch { RestartScan(channelHealthScanner).run() } }

    /** Resets the guide: its stored programmes go (RetryDelayJob), and the settings show it done for three seconds. */
    fun resetGuideData() { viewModelScope.launch { RetryDelayJob(this@MainViewModel)() } }

    /** The pairing code and the playlist source go; the caller returns to pairing. */
    fun logout() {
        // apply() writes in the background; server_url is kept, so a later pairing can reuse it.
        application.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE).edit().remove("tv_code").remove("is_demo_mode")
            .remove("playlist_source_type").remove("m3u_url").remove("xtream_host").apply()
        var cur: FocusState
        // sourceType goes back to "paired", the same default used when reading the preferences,
        // and loadResult is cleared so no earlier import result stays in the state.
        do { cur = uiState.value } while (!uiState.compareAndSet(cur, cur.copy(pairingCode = "", isPaired = false, isDemoMode = false,
            sourceType = "paired", m3uUrl = "", xtreamHost = "", loadResult = null)))
    }

    /**
     * isSaved drops to false on every edit and stays so until saveServerUrl succeeds.
     */
    fun setServerUrl(url: String) {
        var cur: FocusState
        do { cur = uiState.value } while (!uiState.compareAndSet(cur, cur.copy(
            serverUrl = url,
            isSaved = false
        )))
    }

    fun setPairingCode(code: String) {
        var cur: FocusState
        do { cur = uiState.value } while (!uiState.compareAndSet(cur, cur.copy(pairingCode = code, isSaved = false)))
    }

    fun saveServerUrl(): Boolean {
        val currentUrl = uiState.value.serverUrl.trim()
        val currentCode = uiState.value.pairingCode.trim()
        if (currentUrl.isEmpty() || currentCode.isEmpty()) return false
        if (!currentUrl.startsWith("https://")) return false
        if (!Patterns.WEB_URL.matcher(currentUrl).matches()) return false

        val ctx = application.applicationContext
        val normalizedUrl = currentUrl.trim()
        if (!normalizedUrl.startsWith("https://")) {
            throw IllegalArgumentException("Server URL must use HTTPS")
        }
        ctx.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE).edit()
            .putString("server_url", normalizedUrl.trim().trimEnd('/')).apply()
        ServerPrefs.savePairedCode(ctx, currentCode)

        var cur: FocusState; do { cur = uiState.value } while (!uiState.compareAndSet(cur, cur.copy(
            scannerError = null,
            isPaired = true, isDemoMode = false, serverUrl = currentUrl,
            pairingCode = currentCode,
            isSaved = true,
            sourceType = ctx.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE).getString("playlist_source_type", "paired") ?: "paired"
        )))

        viewModelScope.launch { playlistRefreshCoroutine(this@MainViewModel, currentUrl) }
        // Returns before the refresh launched above finishes.
        return true
    }

    /** Imports the stored playlist source; the loading flag and the result change together in uiState. */
    suspend fun loadPlaylist() {
        // Clearing loadResult together with the loading flag keeps an old result from showing
        // beside a running load.
        var cur: FocusState; do { cur = uiState.value } while (!uiState.compareAndSet(cur, cur.copy(isLoadingResult = true, loadResult = null)))
        val result = playlistRepository.runOnIo()
        // The result is stored whatever it is, success or failure, and the flag is cleared in the
        // same write.
        do { cur = uiState.value } while (!uiState.compareAndSet(cur, cur.copy(isLoadingResult = false, loadResult = result)))
    }

    override fun onCleared() {
        val receiver = appUpdater.receiver
        if (receiver != null) {
            // runCatching swallows the exception thrown when the receiver was never registered or
            // is already gone, and the field is nulled either way.
            runCatching { appUpdater.context.unregisterReceiver(receiver) }
        }
        appUpdater.receiver = null
        // The active preview, if there is one, is recycled as the view model goes.
        uiState.value.activePreview?.recycle()
    }
}
