/*
 * Cancels whatever scan job is stored on the scanner and launches a ManualScanLoop in its place,
 * holding the scanner's mutex during the swap.
 */
package app.health

import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

class RestartScan(private val scanner: ChannelHealthScanner) {
    suspend fun run() {
        scanner.mutex.withLock {
            scanner.scanJob?.cancel()
            scanner.scanJob = scanner.scope.launch {
                ManualScanLoop(this, scanner).run()
            }
        }
    }
}
