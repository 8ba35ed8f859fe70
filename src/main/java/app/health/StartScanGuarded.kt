/*
 * Starts the automatic scan loop in the scanner's scope unless the stored scan job is still
 * active. The check and the assignment both happen under the scanner's mutex.
 */
package app.health

import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

class StartScanGuarded(private val scanner: ChannelHealthScanner) {
    suspend fun run() {
        scanner.mutex.withLock {
            val existingJob = scanner.scanJob
            if (existingJob != null && existingJob.isActive) return
            scanner.scanJob = scanner.scope.launch {
                AutoScanLoop(this, scanner).run()
            }
        }
    }
}
