package common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AspectRatio
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.channels.model.SettingsState
import app.fonts.AppColors
import app.ui.ChannelItem

// The player overlay's pieces androidx/leanback/transition/IptvUiHelpers.kt names from this package.

/** The player overlay's actions: zap to a channel, back, tracks, aspect ratio, picture-in-picture and the sleep timer (minutes, null for off). */
class PlayerControls(
    val onZap: (ChannelItem) -> Unit,
    val onBack: () -> Unit,
    val onAudioSubtitles: () -> Unit,
    val onAspectRatio: () -> Unit,
    val onPictureInPicture: () -> Unit,
    val onSleepTimer: (Int?) -> Unit,
)

/** The channels to zap to, in a row; the playing one in the accent colour. */
@Composable
fun ZapChannelRow(uiState: SettingsState, zapChannels: List<*>, onZap: (ChannelItem) -> Unit, modifier: Modifier) {
    LazyRow(modifier, horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Bottom) {
        items(zapChannels.filterIsInstance<ChannelItem>()) { channel ->
            Text(
                channel.name,
                Modifier.clickable { onZap(channel) }.padding(8.dp),
                color = if (channel.id == uiState.currentChannel?.id) AppColors.Accent else AppColors.textPrimary,
                maxLines = 1,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}

/** The aspect-ratio button's icon. */
fun getAspectRatioIcon(): ImageVector = Icons.Filled.AspectRatio
