package app.gesture

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.channel.MediaControls
import app.channels.PlayerViewModel

/** The listener the player's lifecycle effect adds to the player while it is composed, and removes on dispose. */
class PlayerListener(
    val viewModel: PlayerViewModel,
    val player: ExoPlayer,
    val shouldRecover: Boolean,
    val callbacks: MediaControls,
) : Player.Listener
