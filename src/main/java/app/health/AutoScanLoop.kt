/*
 * Runs a repeating background cycle. It first waits one minute before the first round. Each round
 * scans channel health, waits five minutes, extracts thumbnails, then cools down for thirty
 * minutes before the next round.
 */
package app.health

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class AutoScanLoop(
    private val scope: CoroutineScope,
    private val scanner: ChannelHealthScanner
) {
    suspend fun run() {
        Log.d("HealthScanner", "Auto scan started, waiting 60s before first scan")
        delay(60_000L)
        while (scope.isActive) {
            scanner.scan()
            Log.d("HealthScanner", "Health scan done, waiting 5min before thumbnail extraction")
            delay(300_000L)
            // If the scope stopped being active during the five-minute wait, extraction is
            // skipped, but the cooldown still runs before the loop condition is checked again.
            if (scope.isActive) {
                val thumbnails = scanner.thumbnailExtractor.extract()
                Log.d("HealthScanner", "Extracted $thumbnails thumbnails, cooldown 30min")
            }
            delay(1_800_000L)
        }
    }
}
