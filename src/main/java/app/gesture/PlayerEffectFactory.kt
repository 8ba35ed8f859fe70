/*
 * Setup half of the player DisposableEffect. When the effect starts, it builds a PlayerListener
 * from the view model, player, recovery flag and callbacks, and attaches it to the player. It then
 * returns a PlayerDisposable holding that same listener, which removes it and releases the player
 * on dispose.
 */
package app.gesture

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.channel.MediaControls
import app.channels.PlayerViewModel
import app.stream.StreamController

// ─── Player lifecycle effect ──────────────────────────────────────────────────

class PlayerEffectFactory(
    private val player: ExoPlayer,
    private val coroutineScope: PlayerViewModel,
    private val shouldRecover: Boolean,
    private val callbacks: MediaControls,
    private val shouldCaptureThumbnail: () -> Boolean,
    private val getPlayerView: () -> PlayerView?,
    private val errorRecoveryManager: StreamController
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val listener = PlayerListener(coroutineScope, player, shouldRecover, callbacks)
        player.addListener(listener)
        // The disposable needs this exact listener instance so it can remove it later.
        return PlayerDisposable(shouldCaptureThumbnail, getPlayerView, player, listener, errorRecoveryManager, coroutineScope)
    }
}
