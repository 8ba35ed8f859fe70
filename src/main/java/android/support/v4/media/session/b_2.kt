package android.support.v4.media.session

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import app.fonts.AppColors
import app.ui.ChannelItem
import app.channels.PlayerViewModel
import app.gesture.GestureState

/** App helpers that the shrunk build placed in this class. */
object b_2 {
    /** True when the device runs in television mode. */
    @JvmStatic
    fun isTelevision(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION

    /** The channel panel's header: the previewed channel's name and its programmes now and next. */
    @Composable
    fun ChannelPanelHeader(channel: ChannelItem?, epg: Pair<String, String>?, modifier: Modifier?) {
        if (channel == null) return
        Column((modifier ?: Modifier).padding(horizontal = 24.dp)) {
            Text(channel.name, color = AppColors.textPrimary, style = MaterialTheme.typography.titleMedium)
            epg?.let {
                Text(it.first, color = AppColors.textPrimary)
                Text(it.second, color = AppColors.textPrimary.copy(alpha = 0.6f))
            }
        }
    }

    /**
     * Runs a remote key's action in the player, as the settings name it: "zap" tunes the next channel of the group
     * ([forward]) or the one before, "last_channel" the channel watched before, "menu" opens the player's menu and
     * "favorite" adds the channel to the favourites or takes it out.
     */
    @JvmStatic
    fun runRemoteKeyAction(action: String, forward: Boolean, player: ExoPlayer, viewModel: PlayerViewModel, gestureState: GestureState) {
        when (action) {
            "zap" -> if (forward) viewModel.playNextChannel() else viewModel.playPreviousChannel()
            "last_channel" -> viewModel.uiState.value.recentChannels.firstOrNull { it.id != viewModel.uiState.value.currentChannel?.id }?.let { viewModel.switchChannel(it.id) }
            "menu" -> gestureState.menuTrigger.intValue = GestureState.next(gestureState.menuTrigger.intValue)
            "favorite" -> viewModel.toggleFavorite()
        }
    }
}
