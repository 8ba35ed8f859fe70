package screens

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import app.channels.AppUpdateViewModel
import app.channels.FocusState
import app.channels.MainViewModel
import app.iptv.ui2.PlaylistSourceSettings

// The settings screen's two variants (app/iptv/ui2/SettingsContentLambda.kt case 2 needs them).

/** The settings screen's callbacks: its view model and the navigation after a logout. */
class ScreenCallbacks(val viewModel: MainViewModel, val onLogout: () -> Unit)

/** The settings screen. */
@Composable
fun ScreenContentEnabled(state: FocusState, source: AppUpdateViewModel, callbacks: ScreenCallbacks, modifier: Modifier) {
    Box(modifier) { PlaylistSourceSettings(callbacks.viewModel, source, callbacks.onLogout) }
}

/** The settings screen dimmed, focus kept out of it. */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ScreenContentDisabled(state: FocusState, source: AppUpdateViewModel, callbacks: ScreenCallbacks, modifier: Modifier) {
    Box(modifier.alpha(0.38f).focusProperties { enter = { FocusRequester.Cancel } }.focusGroup()) {
        PlaylistSourceSettings(callbacks.viewModel, source, callbacks.onLogout)
    }
}
