package app.gesture

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.channel.MediaControls
import app.channels.PlayerViewModel
import kotlinx.coroutines.flow.update

/**
 * The player surface's listener (PlayerEffectFactory needs it): the state's isPlaying follows the player (it plays or
 * buffers to play), and with [shouldRecover] a playback error goes to the view model's error handling.
 */
class PlayerListener(
    private val viewModel: PlayerViewModel,
    private val player: ExoPlayer,
    private val shouldRecover: Boolean,
    private val callbacks: MediaControls,
) : Player.Listener {
    override fun onEvents(player: Player, events: Player.Events) {
        val running = player.playWhenReady && player.playbackState in setOf(Player.STATE_BUFFERING, Player.STATE_READY)
        viewModel.state.update { it.copy(isPlaying = running) }
    }

    override fun onPlayerError(error: PlaybackException) {
        if (shouldRecover) viewModel.handlePlaybackError(error.message ?: error.errorCodeName)
    }
}
