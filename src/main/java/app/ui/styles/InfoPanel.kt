/*
 * Renders seven switches in a column, each wired to its own value and change callback. The panel
 * holds no state, so a switch only moves once the caller passes back the new value.
 */
package app.ui.styles

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The settings panel of seven switches, in the order they are passed (app/ui/styles/SettingsContent.kt needs it). */
@Composable
fun InfoPanel(
    gaplessPlayback: Boolean,
    crossfade: Boolean,
    replayGain: Boolean,
    skipSilence: Boolean,
    resumeOnStart: Boolean,
    headsetControls: Boolean,
    keepScreenOn: Boolean,
    onGaplessPlaybackChange: (Boolean) -> Unit,
    onCrossfadeChange: (Boolean) -> Unit,
    onReplayGainChange: (Boolean) -> Unit,
    onSkipSilenceChange: (Boolean) -> Unit,
    onResumeOnStartChange: (Boolean) -> Unit,
    onHeadsetControlsChange: (Boolean) -> Unit,
    onKeepScreenOnChange: (Boolean) -> Unit,
    modifier: Modifier,
) {
    Column(modifier = modifier) {
        // Each Switch takes its value and callback by position, so crossing two parameters here
        // would swap which setting a switch changes. The lines follow the parameter order.
        Switch(gaplessPlayback, onGaplessPlaybackChange)
        Switch(crossfade, onCrossfadeChange)
        Switch(replayGain, onReplayGainChange)
        Switch(skipSilence, onSkipSilenceChange)
        Switch(resumeOnStart, onResumeOnStartChange)
        Switch(headsetControls, onHeadsetControlsChange)
        Switch(keepScreenOn, onKeepScreenOnChange)
    }
}
