/*
 * Holds the home body chooser, one sleep timer step and the splash's timed sequence.
 * HomeStateContent chooses by exact string match on target. The splash sequence only writes the
 * two states it is given; whoever reads them draws the screen.
 */
package screens

import app.gesture.nextSleepMinutes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.channels.HomeUiState
import app.channels.HomeViewModel
import app.channels.model.SettingsState
import app.nav.NavActionLambda
import app.ui.ChannelItem
import common.PlayerControls
import content.ErrorState
import kotlinx.coroutines.delay
import loading.LoadingState
import ui.EmptyState

// The pieces androidx/leanback/transition/IptvUiHelpers.kt names from this package.

/** The home screen's body for [target]: "loading", "error" (retry runs [onAction]), "empty", or the channels, which [onItemClick] opens. */
@Composable
fun HomeStateContent(
    target: String,
    onAction: () -> Unit,
    onItemClick: (ChannelItem) -> Unit,
    navActions: NavActionLambda,
    viewModel: HomeViewModel,
    onNavigate: (Any?) -> Unit,
    uiState: State<HomeUiState>,
) {
    // A null error text shows as an empty message, and any target other than the three named
    // strings falls through to the channel list.
    when (target) {
        "loading" -> LoadingState(stringResource(R.string.loading))
        "error" -> ErrorState(uiState.value.error ?: "", onAction)
        "empty" -> EmptyState(stringResource(R.string.home_empty), onRetry = onAction)
        else -> LazyColumn(Modifier.fillMaxSize()) {
            items(uiState.value.items) { channel ->
                Text(channel.name, Modifier.clickable { onItemClick(channel) }.padding(12.dp), style = MaterialTheme.typography.titleMedium)
            }
        }
    }
}

/** The sleep timer's next setting: 15, 30, 60, 90 minutes, then off. */
fun cycleSleepTimer(controls: PlayerControls, uiState: SettingsState) {
    // The current minutes go through nextSleepMinutes and the result goes straight to the player
    // controls; nothing is kept here.
    controls.onSleepTimer(nextSleepMinutes(uiState.sleepTimerMinutes))
}

/** The splash: shows, stays a while, fades out (400 ms), then [onFinished]. */
suspend fun playSplashSequence(onFinished: () -> Unit, visible: MutableState<Boolean>, exiting: MutableState<Boolean>) {
    // visible turns on first; 1500 ms later exiting turns on, and 400 ms after that onFinished
    // runs, about 1.9 s in all; cancelling the coroutine during a delay skips the remaining steps.
    visible.value = true
    delay(1500)
    exiting.value = true
    delay(400)
    onFinished()
}
