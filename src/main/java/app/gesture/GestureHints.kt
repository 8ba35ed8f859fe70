package app.gesture

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BrightnessMedium
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.TouchApp
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The info hint over the player (GestureOverlay's renderUiState needs it). */
@Composable
fun UiStateHint() {
    Icon(Icons.Filled.Info, null, Modifier.size(48.dp), MaterialTheme.colorScheme.onSurface)
}

/** A swipe's brightness or volume icon over its 0..1 level (GestureOverlay's renderBrightness needs it). */
@Composable
fun LevelIndicator(isBrightness: Boolean, indicator: GestureState.Indicator) {
    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Icon(if (isBrightness) Icons.Filled.BrightnessMedium else Icons.Filled.VolumeUp, null, tint = MaterialTheme.colorScheme.onSurface)
        LinearProgressIndicator(progress = { indicator.level }, modifier = Modifier.width(96.dp))
    }
}

/** The hint a tap on the player shows (GestureOverlay's renderVolume needs it). */
@Composable
fun TapHint(state: GestureState) {
    Icon(Icons.Filled.TouchApp, null, Modifier.size(32.dp), MaterialTheme.colorScheme.onSurface)
}
