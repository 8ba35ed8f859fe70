package app.iptv.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.channels.AppUpdateViewModel
import app.channels.MainViewModel
import app.iptv.ui.XtreamLoginSave
import app.result.LoadResult
import com.galvatix.iptv.R
import components.DynamicLabelButton
import components.InputField

/**
 * The playlist-source settings: the M3U URL row (layout of SettingsContentLambda case 0, saved by
 * UpdateCheckHandler case 0) and the Xtream Codes card (layout of SettingsCardContent2, saved by
 * SettingsLambda case 6), then the result of the import they start, after the other settings (SettingsRows).
 */
@Composable
fun PlaylistSourceSettings(viewModel: MainViewModel, updateViewModel: AppUpdateViewModel, onLogout: () -> Unit) {
    // Each visit shows the stored settings, which a load, a log-out or a pairing since the last one may have changed.
    remember { ReloadSettingsAction(viewModel, 4)() }
    val state by viewModel.publicUiState.collectAsState()
    val urlState = remember { mutableStateOf(state.m3uUrl) }
    val host = remember { mutableStateOf(state.xtreamHost) }
    val user = remember { mutableStateOf("") }
    val pass = remember { mutableStateOf("") }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp)) {
        SettingsRows(viewModel, updateViewModel, onLogout)
        Text(stringResource(R.string.settings_playlist_url_title), color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(12.dp))
        InputField(urlState.value, { urlState.value = it }, stringResource(2131886460), Modifier.fillMaxWidth())
        Spacer(Modifier.height(12.dp))
        DynamicLabelButton(!state.isLoadingResult, stringResource(R.string.settings_playlist_load), { UpdateCheckHandler(0, viewModel)(urlState.value) })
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
