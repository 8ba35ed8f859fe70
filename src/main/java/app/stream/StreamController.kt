package app.stream

import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class StreamController(
    val player: ExoPlayer,
    val scope: CoroutineScope,
    val onStateChange: (Any?) -> Unit,
    /** Called on each retry attempt with the running attempt count */
    val onProgress: (Any?) -> Unit,
    onReset: () -> Unit,
    /** Called with a message once all slots have failed */
    val onExhausted: (Any?) -> Unit,
    onStall: () -> Unit,
    onRetry: () -> Unit,
    onSlotUrl: (Any?) -> Unit
) {
    var position = 0
    /**
     * Starts at 0 because run() increments first, so the first try is attempt 1.
     */
    var attempt = 0
    var currentIndex = 0
    /**
     * With no slots, the first run() reports exhaustion at once.
     */
    var slots: List<StreamSlot> = emptyList()
    var isReleased = false
    var advanceJob: Job? = null
    var watchdogJob: Job? = null
    val onStall: () -> Unit
    val onRetry: () -> Unit
    val onReset: () -> Unit
    val onSlotUrl: (Any?) -> Unit
    var isPrepared: Boolean = false

    /**
     * Initialized before init runs, so the listener exists when it is registered.
     */
    val listener: PlayerListener = PlayerListener(this)

    init {
        this.onReset = onReset
        this.onStall = onStall
        this.onRetry = onRetry
        this.onSlotUrl = onSlotUrl
        player.addListener(listener)
    }

    //returns the maximum number of retries the controller currently intends to perform across all current stream slots
    fun totalWeight(): Int {
        var w = 0
        for ((i, slot) in slots.withIndex()) {
            // Each slot is weighted by its own position, so a duplicate of the primary slot is weighted
            // as a fallback.
            val nullableSlot = slots.getOrNull(i)
            //if slot null, 0 is added to w else if primary slot, the max retry count is 3 else the max retry count is 1, then add 1 if a proxy for that url is available (backup)
            w+= (if (nullableSlot == null) 0 else (if (i == 0) 3 else 1) + (if (nullableSlot.proxyUrl != null) 1 else 0))
        }
        return w
    }
}
