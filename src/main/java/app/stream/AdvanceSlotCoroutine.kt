/*
 * Moves the controller through its retry attempts, raising attempt and position on each call. Once
 * a slot's budget is spent, it loads the next slot's direct URL with attempt reset to 1, or calls
 * onExhausted and stops when no slots remain. Past a slot's direct tries it loads the proxy URL
 * instead. It then reports position, waits and prepares and plays the player.
 */
package app.stream

import androidx.media3.common.MediaItem
import kotlinx.coroutines.delay

class AdvanceSlotCoroutine(private val controller: StreamController) {
    suspend fun run() {
        controller.attempt++
        controller.position++
        val slot =
            controller.slots.getOrNull(controller.currentIndex)
        // The budget is 3 tries for index 0 and 1 otherwise, plus 1 when a proxy exists, so index
        // 0 with a proxy allows 4.
        val maxAttempts = if (slot == null) 0 else (if (controller.currentIndex == 0) 3 else 1) + (if (slot.proxyUrl != null) 1 else 0)
        val player = controller.player
        if (controller.attempt > maxAttempts) {
            controller.currentIndex++
            controller.attempt = 1
            if (controller.currentIndex >= controller.slots.size) {
                controller.onExhausted("All streams exhausted")
                return
            }
            val next =
                controller.slots[controller.currentIndex]
            controller.onSlotUrl(next.directUrl)
            player.setMediaItem(MediaItem.Builder().setUri(next.directUrl).build())
        } else {
            val s =
                controller.slots.getOrNull(controller.currentIndex)
            if (s != null && (if (controller.currentIndex == 0) 3 else 1) < controller.attempt && s.proxyUrl != null) {
                val pxy =
                    controller.slots[controller.currentIndex].proxyUrl!!
                controller.onRetry()
                player.setMediaItem(MediaItem.Builder().setUri(pxy).build())
            }
        }
        // The backoff grows linearly, so attempt 3 waits 6000 ms.
        val delayMs = 2_000L * controller.attempt
        controller.onProgress(controller.position)
        delay(delayMs)
        player.prepare()
        player.play()
    }
}
