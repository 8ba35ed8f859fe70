package app.channels

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.channels.load.SettingsRepository
import app.health.ChannelHealthScanner
import app.update.AppUpdater
import domain.usecase.RepositoryCallUseCase
import androidx.leanback.widget.Z_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Owns uiState and the pairing and server settings kept in SharedPreferences. publicUiState is the
 * read-only view.
 */
class MainViewModel(
    private val userPreferencesRepository: SettingsRepository,
    private val application: Application,
    private val channelHealthScanner: ChannelHealthScanner,
    internal val channelRepository: RepositoryCallUseCase,
    private val epgRepository: EpgRepository,
    private val appUpdater: AppUpdater,
) : ViewModel() {

    /**
     * Every write uses a compareAndSet retry loop, so updates from the launched coroutines are not
     * lost.
     */
    internal val uiState = MutableStateFlow(FocusState())
    val publicUiState: StateFlow<FocusState> = uiState.asStateFlow()

    private var refreshJob: Job? = null
    val healthScanProgress = channelHealthScanner.progress

    init {
        // These coroutines run in viewModelScope and are cancelled when the model is cleared.
        viewModelScope.launch { initCoroutine(this@MainViewModel) }
        viewModelScope.launch { observeCoroutine(this@MainViewModel) }
        viewModelScope.launch { observeHealthCoroutine(this@MainViewModel) }
        viewModelScope.launch { observeEpgCoroutine(this@MainViewModel) }

        val ctx = application.applicationContext
        val serverUrl = Z_2.o(ctx)
        val pairingCode = ctx.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE)
            .getString("tv_code", "") ?: ""
        // A stored code counts as paired only when Z_2.q is false.
        val isPaired = pairingCode.isNotEmpty() && !Z_2.q(ctx)
        val isDemoMode = Z_2.q(ctx)

        var cur: FocusState
        // Missing preferences default to "paired" for the source type and to empty strings for the
        // URLs.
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

        // Starts only after the initial state is written, and uses the stored server URL.
        viewModelScope.launch { playlistRefreshCoroutine(this@MainViewModel, serverUrl) }
    }

    /**
     * Only a Failure sets scannerError, falling back to s when the exception has no message.
     * Success and any other result leave it unchanged.
     */
    internal fun setScanErrorMessage(result: LoadResult, s: String) {
        if (result !is LoadResult.Success) {
            val msg = if (result is LoadResult.Failure) result.exception.message ?: s else return
            var cur: FocusState; do { cur = uiState.value } while (!uiState.compareAndSet(cur, cur.copy(scannerError = msg)))
        }
    }

    /**
     * Editing the URL or the code clears isSaved until saveServerUrl succeeds.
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

    /**
     * Returns false and saves nothing if the URL or code is blank, the URL is not https, or
     * WEB_URL does not match it.
     */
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
        savePairedCode(ctx, currentCode)

        // A successful save always leaves demo mode, marks the state paired and clears any scanner
        // error.
        var cur: FocusState; do { cur = uiState.value } while (!uiState.compareAndSet(cur, cur.copy(
            scannerError = null,
            isPaired = true, isDemoMode = false, serverUrl = currentUrl,
            pairingCode = currentCode,
            isSaved = true,
            sourceType = ctx.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE).getString("playlist_source_type", "paired") ?: "paired"
        )))

        // Refreshes from the newly saved URL.
        viewModelScope.launch { playlistRefreshCoroutine(this@MainViewModel, currentUrl) }
        return true
    }

    /**
     * runCatching absorbs the IllegalArgumentException that unregisterReceiver throws for a
     * receiver that is not registered.
     */
    override fun onCleared() {
        val receiver = appUpdater.updateReceiver
        if (receiver != null) {
            runCatching { appUpdater.context.unregisterReceiver(receiver) }
        }
        appUpdater.updateReceiver = null
        uiState.value.activePreview?.recycle()
    }
}
