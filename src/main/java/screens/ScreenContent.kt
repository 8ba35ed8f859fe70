package screens

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.navigation.NavHostController
import app.channels.AppUpdateViewModel
import app.channels.FocusState
import app.channels.MainViewModel
import app.iptv.ui2.PlaylistSourceSettings
import app.iptv.ui2.UpdateScreen

// The settings screen's two variants (app/iptv/ui2/SettingsContentLambda.kt case 2 needs them).

/** The settings screen's callbacks: its view model and the NavHost's controller. */
class ScreenCallbacks(val viewModel: MainViewModel, val navController: NavHostController)

/** The settings screen, or in its place the update screen of a version found, until Skip. */
@Composable
fun ScreenContentEnabled(state: FocusState, source: AppUpdateViewModel, callbacks: ScreenCallbacks, modifier: Modifier) {
    val update = source.uiState.collectAsState().value
    Box(modifier) { if (update.updateInfo != null && !update.dismissed) UpdateScreen(source, update) else PlaylistSourceSettings(state, source, callbacks) }
}

/** The settings screen dimmed, focus kept out of it. */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ScreenContentDisabled(state: FocusState, source: AppUpdateViewModel, callbacks: ScreenCallbacks, modifier: Modifier) {
    Box(modifier.alpha(0.38f).focusProperties { enter = { FocusRequester.Cancel } }.focusGroup()) { PlaylistSourceSettings(state, source, callbacks) }
}
