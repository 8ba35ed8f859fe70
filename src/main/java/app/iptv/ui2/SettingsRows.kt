package app.iptv.ui2

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.asImageBitmap
import app.channels.HomeViewModel
import app.channels.QrCodeGenerator
import app.iptv.OpenWebsiteAction
import app.navigation.activityViewModel
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import components.InputField
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.update.UpdateState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.channels.AppUpdateViewModel
import app.channels.MainViewModel
import app.channels.UpdateInfoLoader
import app.channels.clearCache
import app.ui.styles.ConditionalAction
import app.ui.styles.OutlinedButtonLabel
import app.update.DownloadStarted
import app.update.UpdateFailure
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The values each settings row cycles through, in order. */
private val THEMES = listOf("dark", "light", "system")
private val LANGUAGES = listOf("system", "en", "ar")
private val KEY_ACTIONS = listOf("zap", "last_channel", "menu", "favorite")
private val SLEEP_MINUTES = listOf(0, 15, 30, 60, 90)
private val BANNER_SECONDS = listOf(4, 8, 15)

/** The value after [value] in [values], wrapping to the first. */
private fun <T> List<T>.after(value: T): T = this[(indexOf(value) + 1) % size]

/**
 * The settings above the playlist sources, as SettingsRoute hands them to the settings screen: the theme, the
 * language, the player's three key actions, the default sleep timer, the info-banner timeout, the programme bar,
 * back-exit protection (OK on a row sets its next value, stored through SettingsRepository), then clear cache, the channel
 * health scan with its progress and counts, the app-update check and download, log out, the web portal's QR code, and the server URL with the
 * pairing code. They come first, and the server's text fields last, so that the remote's D-pad reaches the rows
 * before any text field, which keeps it.
 */
@Composable
fun SettingsRows(viewModel: MainViewModel, updateViewModel: AppUpdateViewModel, onLogout: () -> Unit) {
    val state = viewModel.publicUiState.collectAsState().value
    val theme = viewModel.userPreferences.theme.collectAsState().value
    Button({ viewModel.setTheme(THEMES.after(theme)) }) { Text("Theme: $theme") }
    // The language is LocaleWrapper's "app_language"; the activity starts again in it.
    val activity = LocalContext.current as Activity
    val prefs = activity.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE)
    val language = prefs.getString("app_language", "system") ?: "system"
    Button({ prefs.edit().putString("app_language", LANGUAGES.after(language)).commit(); activity.recreate() }) { Text("Language: $language") }
    Button({ viewModel.setKeyUpDownAction(KEY_ACTIONS.after(state.playerKeyUpDown)) }) { Text("Up/Down keys: ${state.playerKeyUpDown}") }
    Button({ viewModel.setKeyLeftRightAction(KEY_ACTIONS.after(state.playerKeyLeftRight)) }) { Text("Left/Right keys: ${state.playerKeyLeftRight}") }
    Button({ viewModel.setLongOkAction(KEY_ACTIONS.after(state.playerLongOk)) }) { Text("Long OK: ${state.playerLongOk}") }
    Button({ viewModel.setSleepTimerDefaultMinutes(SLEEP_MINUTES.after(state.sleepTimerDefaultMinutes)) }) {
        Text(if (state.sleepTimerDefaultMinutes == 0) "Sleep timer: off" else "Sleep timer: ${state.sleepTimerDefaultMinutes} min")
    }
    Button({ viewModel.setInfoBarTimeoutSeconds(BANNER_SECONDS.after(state.infoBarTimeoutSeconds)) }) { Text("Info banner: ${state.infoBarTimeoutSeconds} s") }
    Button({ viewModel.setAlwaysShowProgramBar(!state.alwaysShowProgramBar) }) { Text("Always show programme bar: ${if (state.alwaysShowProgramBar) "on" else "off"}") }
    Button({ viewModel.setBackExitProtection(!state.backExitProtection) }) { Text("Back-exit protection: ${if (state.backExitProtection) "on" else "off"}") }
    Button({ viewModel.viewModelScope.launch { viewModel.clearCache() } }) {
        Text(when { state.isClearingCaches -> "Clearing..."; state.cacheCleared -> "Cache cleared"; else -> "Clear Cache" })
    }
    Button({ viewModel.resetGuideData() }) { Text(when { state.mainBusy -> "Resetting..."; state.mainEmpty -> "Guide reset"; else -> "Reset guide" }) }

    val scan = viewModel.healthScanProgress.collectAsState().value
    val health = remember { viewModel.channelHealthScanner.channelHealthDao.observeHealth() }.collectAsState(emptyList()).value
    // Ignored while a scan is in progress, as the compiled scan chip's ActionDispatcher(19) does.
    Button({ if (!scan.isScanning) viewModel.triggerLivelinessCheck() }) { Text("Scan channels") }
    if (scan.isScanning) Text("Scanning ${scan.scanned} of ${scan.total}", color = MaterialTheme.colorScheme.onSurface)
    else if (scan.total > 0) Text("Scanned ${scan.scanned}: ${health.count { it.status == "ONLINE" }} online, ${health.count { it.status == "OFFLINE" }} offline",
        color = MaterialTheme.colorScheme.onSurface)

    // One button checks for an update, then downloads the newer version; the download's end opens the install prompt.
    val update = updateViewModel.uiState.collectAsState().value
    // The check's flag is the settings state's (UpdateCheckHandler), so a check still running shows at the next visit.
    val checking = state.updateCheckChecking
    val info = update.updateInfo
    val busy = checking || update.isDownloading
    Button(ConditionalAction(busy, info != null, {
        updateViewModel.appUpdater.startDownload(info!!) { result ->
            updateViewModel._uiState.update { it.copy(isDownloading = result == DownloadStarted, downloadError = (result as? UpdateFailure)?.message) }
        }
    }, {
        updateViewModel.checkStarted = true
        UpdateCheckHandler(6, viewModel)(UpdateState.Checking)
        updateViewModel.viewModelScope.launch { UpdateInfoLoader(updateViewModel).run(); UpdateCheckHandler(6, viewModel)(UpdateState.UpToDate) }
    })) {
        OutlinedButtonLabel(busy, checking, update.isDownloading, info != null)
    }
    when {
        info != null -> Text("Version ${info.versionName} (${info.fileSize}): ${info.releaseNotes}", color = MaterialTheme.colorScheme.onSurface)
        updateViewModel.checkStarted && !checking -> Text("The app is up to date", color = MaterialTheme.colorScheme.onSurface)
    }
    update.downloadError?.let { Text(it, color = MaterialTheme.colorScheme.error) }

    Button({ viewModel.logout(); onLogout() }) { Text("Log out") }

    // The web portal's card: its address, which OK opens (OpenWebsiteAction), and its QR code, made by QrCodeGenerator on home's
    // view model, as the code has them.
    Button({ OpenWebsiteAction(activity, 1)() }) { Text("https://portal.example/") }
    val home = activityViewModel<HomeViewModel>()
    LaunchedEffect(home) { QrCodeGenerator(home).run() }
    home.uiState.collectAsState().value.qrBitmap?.let { Image(it.asImageBitmap(), "Web portal QR code", Modifier.size(160.dp)) }

    // The server and pairing code (UpdateCheckHandler kinds 1 and 2); saveServerUrl keeps only an https URL with a code.
    val saveRefused = remember { mutableStateOf(false) }
    InputField(state.serverUrl, UpdateCheckHandler(1, viewModel), "Server URL", Modifier.fillMaxWidth())
    InputField(state.pairingCode, UpdateCheckHandler(2, viewModel), "Pairing code", Modifier.fillMaxWidth())
    Button({ saveRefused.value = !viewModel.saveServerUrl() }) { Text("Save server") }
    when {
        saveRefused.value -> Text("Enter an https:// server URL and a pairing code", color = MaterialTheme.colorScheme.error)
        state.isSaved -> Text("Server saved", color = MaterialTheme.colorScheme.primary)
    }
    (state.scannerError ?: state.error)?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    Spacer(Modifier.height(24.dp))
}
