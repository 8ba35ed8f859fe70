package app.iptv.ui2

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.channels.AppUpdateUiState
import app.channels.AppUpdateViewModel
import app.channels.FocusState
import app.channels.HomeViewModel
import app.channels.QrCodeGenerator
import app.channels.UpdateInfoLoader
import app.channels.clearCache
import app.focus.SettingDetail
import app.fonts.Dimens
import app.iptv.OpenWebsiteAction
import app.iptv.ui.XtreamLoginSave
import app.nav.NavActionLambda
import app.navigation.activityViewModel
import app.result.LoadResult
import app.ui.styles.ButtonBlock
import app.ui.styles.SettingRowContent
import app.update.DownloadStarted
import app.update.UpdateFailure
import app.update.UpdateState
import com.galvatix.iptv.R
import components.DynamicLabelButton
import components.InputField
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import screens.ScreenCallbacks

/** The values each row cycles through, in order. */
private val THEMES = listOf("dark", "light", "system")
private val LANGUAGES = listOf("system", "en", "ar")
private val KEY_ACTIONS = listOf("zap", "last_channel", "menu", "favorite")
private val SLEEP_MINUTES = listOf(0, 15, 30, 60, 90)
private val BANNER_SECONDS = listOf(4, 8, 15)

/** The value after [value] in [values], wrapping to the first. */
private fun <T> List<T>.after(value: T): T = this[(indexOf(value) + 1) % size]

/**
 * The settings screen: its rows (OK on one of the first nine sets its next value), then the text fields, which keep the
 * D-pad: the server card, the M3U row and the Xtream Codes card (layout of the compiled SettingsCardContent2).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun PlaylistSourceSettings(state: FocusState, source: AppUpdateViewModel, callbacks: ScreenCallbacks) {
    val viewModel = callbacks.viewModel
    // Each visit shows the stored settings, which a load, a log-out or a pairing may have changed since.
    remember { ReloadSettingsAction(viewModel, 4)() }
    val url = remember { mutableStateOf(viewModel.publicUiState.value.m3uUrl) }
    val host = remember { mutableStateOf(viewModel.publicUiState.value.xtreamHost) }
    val user = remember(ConstantAction.NONE_ACTION) as MutableState<String>
    val pass = remember(ConstantAction.NONE_ACTION) as MutableState<String>
    val pending = remember { mutableStateOf<String?>(null) }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp)) {
        val theme = viewModel.userPreferences.theme.collectAsState().value
        SettingRow("Theme", theme) { viewModel.setTheme(THEMES.after(theme)) }
        // The language is LocaleWrapper's "app_language"; the activity starts again in it.
        val activity = LocalContext.current as Activity
        val prefs = activity.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE)
        val language = prefs.getString("app_language", "system") ?: "system"
        SettingRow("Language", language) { prefs.edit().putString("app_language", LANGUAGES.after(language)).commit(); activity.recreate() }
        SettingRow("Up/Down keys", state.playerKeyUpDown) { viewModel.setKeyUpDownAction(KEY_ACTIONS.after(state.playerKeyUpDown)) }
        SettingRow("Left/Right keys", state.playerKeyLeftRight) { viewModel.setKeyLeftRightAction(KEY_ACTIONS.after(state.playerKeyLeftRight)) }
        SettingRow("Long OK", state.playerLongOk) { viewModel.setLongOkAction(KEY_ACTIONS.after(state.playerLongOk)) }
        SettingRow("Sleep timer", if (state.sleepTimerDefaultMinutes == 0) "off" else "${state.sleepTimerDefaultMinutes} min") {
            viewModel.setSleepTimerDefaultMinutes(SLEEP_MINUTES.after(state.sleepTimerDefaultMinutes))
        }
        SettingRow("Info banner", "${state.infoBarTimeoutSeconds} s") { viewModel.setInfoBarTimeoutSeconds(BANNER_SECONDS.after(state.infoBarTimeoutSeconds)) }
        SettingRow("Always show programme bar", null, state.alwaysShowProgramBar) { viewModel.setAlwaysShowProgramBar(!state.alwaysShowProgramBar) }
        SettingRow("Back-exit protection", null, state.backExitProtection) { viewModel.setBackExitProtection(!state.backExitProtection) }
        Button({ viewModel.viewModelScope.launch { viewModel.clearCache() } }) { SettingsButtonLambda(state.isClearingCaches, 2)(this) }
        if (state.cacheCleared) Text("Cache cleared", color = MaterialTheme.colorScheme.primary)
        Button({ viewModel.resetGuideData() }) { SettingsButtonLambda(state.mainBusy, 4)(this) }
        if (state.mainEmpty) Text("Guide reset", color = MaterialTheme.colorScheme.primary)

        val scan = viewModel.healthScanProgress.collectAsState().value
        val health = remember { viewModel.channelHealthScanner.channelHealthDao.observeHealth() }.collectAsState(emptyList()).value
        // Ignored while a scan is in progress, as the compiled scan chip's ActionDispatcher(19) does.
        Button({ if (!scan.isScanning) viewModel.triggerLivelinessCheck() }) { Text("Scan channels") }
        if (scan.isScanning) Text("Scanning ${scan.scanned} of ${scan.total}", color = MaterialTheme.colorScheme.onSurface)
        else if (scan.total > 0) Text("Scanned ${scan.scanned}: ${health.count { it.status == "ONLINE" }} online, ${health.count { it.status == "OFFLINE" }} offline",
            color = MaterialTheme.colorScheme.onSurface)

        val update = source.uiState.collectAsState().value
        // The check's flag is the settings state's (UpdateCheckHandler), so a check still running shows at the next visit.
        val checking = state.updateCheckChecking
        val updateRow = remember { FocusRequester() }
        // A check, then the update screen of the version found (ScreenContentEnabled); back from it, the row has the focus.
        LaunchedEffect(Unit) { if (update.dismissed) updateRow.requestFocus() }
        Box(Modifier.focusRequester(updateRow)) {
            ButtonBlock(checking || update.isDownloading, update.updateInfo != null, { source._uiState.update { it.copy(dismissed = false) } }, {
                source.checkStarted = true
                UpdateCheckHandler(6, viewModel)(UpdateState.Checking)
                source.viewModelScope.launch { UpdateInfoLoader(source).run(); UpdateCheckHandler(6, viewModel)(UpdateState.UpToDate) }
            }, checking, update.isDownloading)
        }
        if (source.checkStarted && !checking && update.updateInfo == null) Text("The app is up to date", color = MaterialTheme.colorScheme.onSurface)

        Button({ viewModel.logout(); NavActionLambda(callbacks.navController, 7)() }) { Text("Log out") }

        // The web portal's address, which OK opens, and its QR code, made by QrCodeGenerator on home's view model.
        Button({ OpenWebsiteAction(activity, 1)() }) { Text("https://portal.example/") }
        val home = activityViewModel<HomeViewModel>()
        LaunchedEffect(home) { QrCodeGenerator(home).run() }
        home.uiState.collectAsState().value.qrBitmap?.let { Image(it.asImageBitmap(), "Web portal QR code", Modifier.size(160.dp)) }

        Spacer(Modifier.height(24.dp))
        // OK on a mode makes it the source and imports it.
        val modes = listOf("m3u", "xtream", "paired").map { ButtonLabelContent(OptionItem(it), it == prefs.getString("playlist_source_type", "paired"), MaterialTheme.colorScheme.primary) }
        SettingsContentLambda(true, modes, modes, { mode: ButtonLabelContent ->
            prefs.edit().putString("playlist_source_type", mode.option.label).apply()
            ReloadSettingsAction(viewModel, 1)()
        }, 1)(null)
        // Test connection imports the source again; the status chip shows a failed write.
        Column { SettingsCardContent(state.serverUrl, UpdateCheckHandler(1, viewModel), state.pairingCode, UpdateCheckHandler(2, viewModel),
            NavActionLambda(callbacks.navController, 6), pending, { if (!viewModel.saveServerUrl()) pending.value = "Enter an https:// server URL and a pairing code" },
            state.isSaved, !state.isLoadingResult, { ReloadSettingsAction(viewModel, 1)() }, state.scannerError ?: state.error)(this) }
        SettingsContentLambda(!state.isLoadingResult, stringResource(R.string.settings_playlist_load), viewModel, url, 0)(null)

        Spacer(Modifier.height(24.dp))
        Text(stringResource(2131886472), color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(12.dp))
        InputField(host.value, { host.value = it }, stringResource(2131886473), Modifier.fillMaxWidth())
        Spacer(Modifier.height(8.dp))
        InputField(user.value, { user.value = it }, stringResource(2131886134), Modifier.fillMaxWidth())
        Spacer(Modifier.height(8.dp))
        InputField(pass.value, { pass.value = it }, stringResource(2131886127), Modifier.fillMaxWidth())
        Spacer(Modifier.height(12.dp))
        DynamicLabelButton(!state.isLoadingResult, stringResource(R.string.settings_playlist_load), { XtreamLoginSave(viewModel)(host.value, user.value, pass.value) })

        Spacer(Modifier.height(12.dp))
        when (val result = state.loadResult) {
            is LoadResult.Success -> Text("Playlist loaded", color = MaterialTheme.colorScheme.primary)
            is LoadResult.Failure -> Text(result.exception.message ?: result.exception.toString(), color = MaterialTheme.colorScheme.error)
            null -> {}
        }
    }
}

/** A row: [title], then its value [detail] or, with none, a switch. */
@Composable
private fun SettingRow(title: String, detail: String?, on: Boolean = false, onClick: () -> Unit) = Button(onClick) {
    Text(title, Modifier.padding(end = 12.dp))
    SettingRowContent(detail?.let(::SettingDetail), title, on, false)
}

/** The update screen, hosted as by the compiled ComposeScreensKt.updateInfoSection on a television: Update Now downloads, Skip dismisses it. */
@Composable
fun BoxScope.UpdateScreen(source: AppUpdateViewModel, update: AppUpdateUiState) {
    fun download() = source.appUpdater.startDownload(update.updateInfo!!) { result ->
        source._uiState.update { it.copy(isDownloading = result == DownloadStarted, downloadError = (result as? UpdateFailure)?.message) }
    }
    fun skip() = source._uiState.update { it.copy(dismissed = true) }
    val primary = remember { FocusRequester() }
    // Update Now takes the focus when it shows (UpdateFocusEffect).
    LaunchedEffect(update.isDownloading) { if (!update.isDownloading) primary.requestFocus() }
    UpdateScreenContent(Dimens.screenPaddingExpanded, update.updateInfo!!, update.isDownloading, false, update.downloadError, ::download, primary, ::skip)
}
