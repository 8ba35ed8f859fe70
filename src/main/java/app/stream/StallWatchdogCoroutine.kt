/*
 * After waiting 30 s, calls the controller's onStall if the player is still buffering.
 */
package app.stream

import androidx.media3.common.Player
import kotlinx.coroutines.delay

class StallWatchdogCoroutine(private val controller: StreamController) {
    suspend fun run(){
        delay(30_000L)
        if (controller.player.playbackState == Player.STATE_BUFFERING) {
            controller.onStall()
        }
    }
}
