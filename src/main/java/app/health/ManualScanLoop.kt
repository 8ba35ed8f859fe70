/*
 * Scans immediately, then loops until the scope is cancelled: wait five minutes, extract
 * thumbnails if the scope is still active, cool down for thirty minutes, and scan again.
 */
package app.health

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class ManualScanLoop(
    private val scope: CoroutineScope,
    private val scanner: ChannelHealthScanner
) {
    suspend fun run() {
        Log.d("HealthScanner", "Manual scan triggered \u2014 incremental rescan")
        scanner.scan()
        while (scope.isActive) {
            Log.d("HealthScanner", "Waiting 5min for thumbnail extraction")
            delay(300_000L)
            if (scope.isActive) {
                scanner.thumbnailExtractor.extract()
            }
            Log.d("HealthScanner", "Cooldown 30min before next health scan")
            delay(1_800_000L)
            // The next scan comes at the end of each round, right after the cooldown, so the
            // five-minute wait always follows a scan.
            scanner.scan()
        }
    }
}
