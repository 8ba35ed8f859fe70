/*
 * Cleanup half of the player DisposableEffect. It may first snapshot the last video frame as the
 * current channel's thumbnail, then detach listeners, cancel the recovery jobs and release the
 * player. The snapshot comes first because it reads the surface before the player is stopped and
 * released.
 */
package app.gesture

import android.view.TextureView
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player.Listener as PlayerListener
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.channels.PlayerViewModel
import app.channels.cacheBitmap
import app.channels.model.SettingsState
import app.stream.StreamController
import kotlinx.coroutines.launch

class PlayerDisposable(
    private val shouldCaptureThumbnail: () -> Boolean,
    private val getPlayerView: () -> PlayerView?,
    private val player: ExoPlayer,
    private val listener: PlayerListener,
    private val errorRecoveryManager: StreamController,
    private val coroutineScope: PlayerViewModel
) : DisposableEffectResult {

    override fun dispose() {
        // ── Capture the final frame before releasing the surface ───
        if (shouldCaptureThumbnail()) {
            // Only a TextureView surface is read back as a bitmap; any other surface, an
            // unavailable one or an exception yields no thumbnail.
            val frame = try {
                val tv     = getPlayerView()?.videoSurfaceView as? TextureView
                when {
                    tv != null && tv.isAvailable -> tv.bitmap
                    else -> null
                }
            } catch (_: Exception) { null }

            if (frame != null) {
                val connectedId = (coroutineScope.state.value as SettingsState).currentChannel?.id
                if (connectedId != null) {
                    // Launched in viewModelScope so the caching outlives the composition that is
                    // being torn down.
                    coroutineScope.viewModelScope.launch {
                        coroutineScope.cacheBitmap(connectedId, frame)
                    }
                }
            }
        }

        player.removeListener(listener)
        // Release the error recovery manager only once
        if (!errorRecoveryManager.isReleased) {
            // Set before cancelling, so a later dispose that shares this manager skips this block.
            errorRecoveryManager.isReleased = true
            errorRecoveryManager.advanceJob?.cancel()
            errorRecoveryManager.watchdogJob?.cancel()
            errorRecoveryManager.player.removeListener(errorRecoveryManager.listener)
        }
        // Stop and release come last, after every listener is detached; the player is not reusable
        // after this.
        player.stop(); player.release()
    }
}
