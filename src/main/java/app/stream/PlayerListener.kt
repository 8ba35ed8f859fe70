package app.stream

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import kotlinx.coroutines.launch

/**
 * The stream controller's listener: a playback error starts the next attempt or slot
 * (AdvanceSlotCoroutine), buffering starts the stall watchdog, and playing again resets the attempts.
 */
class PlayerListener(private val controller: StreamController) : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        controller.advanceJob?.cancel()
        controller.advanceJob = controller.scope.launch { AdvanceSlotCoroutine(controller).run() }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        controller.onStateChange(playbackState)
        controller.watchdogJob?.cancel()
        if (playbackState == Player.STATE_BUFFERING) {
            controller.watchdogJob = controller.scope.launch { StallWatchdogCoroutine(controller).run() }
        } else if (playbackState == Player.STATE_READY) {
            controller.attempt = 0
            controller.onReset()
        }
    }
}
