package android.support.v4.media.session

import android.content.Context
import android.content.res.Configuration
import androidx.media3.exoplayer.ExoPlayer
import app.channels.PlayerViewModel
import app.gesture.GestureState

/** App helpers that the shrunk build placed in this class. */
object b_2 {
    /** True when the device runs in television mode. */
    @JvmStatic
    fun H(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION

    /**
     * Runs a remote key's action in the player, as the settings name it: "zap" tunes the next channel of the group
     * ([forward]) or the one before, "last_channel" the channel watched before, "menu" opens the player's menu and
     * "favorite" adds the channel to the favourites or takes it out.
     */
    @JvmStatic
    fun L(action: String, forward: Boolean, player: ExoPlayer, viewModel: PlayerViewModel, gestureState: GestureState) {
        when (action) {
            "zap" -> if (forward) viewModel.playNextChannel() else viewModel.playPreviousChannel()
            "last_channel" -> viewModel.uiState.value.recentChannels.firstOrNull()?.let { viewModel.switchChannel(it.id) }
            "menu" -> gestureState.menuTrigger.intValue = GestureState.next(gestureState.menuTrigger.intValue)
            "favorite" -> viewModel.toggleFavorite()
        }
    }
}
